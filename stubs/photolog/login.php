<!-- Photo-log stand-in: the sign-in page. -->
<form action="validacion.php">User <input name="usr"> Password <input name="clave" type="password"> <input type="submit"></form>
