<?php // Photo-log stand-in: user usr's next picture number: the id, then 5 digits counting the pictures.
echo $_GET['usr'] * 100000 + count(glob("images/content/$_GET[usr]?????.jpg")) + 1;
