<?php // Photo-log stand-in: user usr's last picture number, else 0.
$pics = glob("images/content/$_GET[usr]?????.jpg");
echo $pics ? basename(end($pics), '.jpg') : 0;
