<?php // Photo-log stand-in: stores each uploaded file as images/FIELD/FILENAME.
foreach ($_FILES as $field => $file) {
  @mkdir("images/$field", 0777, true);
  move_uploaded_file($file['tmp_name'], "images/$field/" . basename($file['name']));
}
