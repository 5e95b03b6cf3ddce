<?php // Photo-log stand-in: the id of account usr/clave, its line in users.txt, else 0.
$id = array_search("$_GET[usr] $_GET[clave]", file('users.txt', FILE_IGNORE_NEW_LINES));
echo $id === false ? 0 : $id + 1;
