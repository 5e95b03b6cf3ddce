<?php // Photo-log stand-in: user usr's picture files, oldest first.
foreach (glob("images/content/$_GET[usr]?????.jpg") as $pic) echo basename($pic), "\n";
