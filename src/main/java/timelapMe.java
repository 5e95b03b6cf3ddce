import controlP5.Button;
import controlP5.ControlEvent;
import controlP5.ControlP5;
import controlP5.MultiList;
import controlP5.MultiListButton;
import controlP5.Slider;
import controlP5.Textfield;

import org.seltar.Bytes2Web.ImageToWeb;

import processing.core.PApplet;
import processing.core.PFont;
import processing.core.PGraphics;
import processing.core.PImage;
import processing.video.Capture;
import processing.video.MovieMaker;

//NOTE: You will need the libraries for writing Quicktime movies

public class timelapMe extends PApplet {

String usuario = ""; //Nombre de usuario
String claveusr = "";
boolean validado = false;
String id_timelap_usr = ""; //ID numerico para realizar ordenes PHP en el servidor

Capture camvideo;
PImage Imgcaptura;
PImage Imgprevia; //la imagen previa creada
PImage Imglogo; //el logo
PImage Imglogo2;
PGraphics pg;
boolean acoplamiento=false;
int consecutivo=200;
int alfavideo = 120;
// resolution of the video...change according to your camera
int xres=640;
int yres=480;

String url = "http://www.photolog.example/Upload.php"; 
MovieMaker pelc;
int keyFrmeRate=25; //velocidad del video
//datos para el que se animara


String rangoini,rangofin;

//texto a mostrar o donde escribir datos
PFont fontA;
String mensajes = "";
//Lista de menús seleccionables
ControlP5 controlP5; 

MultiList l; //usado para generar los botones de la izquierda
Textfield txtusr,txtclave; //para escribir nombre de usuario y clave
Button btnAcceder,btnGenera;
Slider numfrmes;
float optMM = 0;


public void setup () {
  size(xres, yres);
  frameRate(30);

  Imglogo = loadImage("logoch.png"); //logo derecha arriba
  
  //FUENTE: Para usar el ArialMT normal, mándalo a llamar desde Fuente: Tools
  camvideo = new Capture(this,xres,yres,25); //25fps para display
  fontA = loadFont("ArialMT-10.vlw");
  textFont(fontA, 10);
  
  //MENU
  controlP5 = new ControlP5(this);
  l = controlP5.addMultiList("myList",20,20,100,12);

  MultiListButton b;
  b = l.add("Connect",1);
  b.add("Login",11).setLabel("Login");
  b.add("Website",12).setLabel("Website"); 
  b = l.add("Timelap",2);
  b.add("Capture",21).setLabel("Capture");
  b.add("Generate",22).setLabel("Generate");
  l.add("About",4); 
  l.add("Exit",5);
  
  //Para generar en el futuro
  rangoini="1900-01-01";
  rangofin="2050-01-01";
  numfrmes = controlP5.addSlider("frmerate",1,25,1,(xres-305)/2,(yres-65)/2,200,14);
  numfrmes.setNumberOfTickMarks(25);
  numfrmes.setSliderMode(0);
  numfrmes.hide();
  
  btnGenera = controlP5.addButton("generar",0,(xres-305)/2+255,(yres-65)/2,50,20);
  btnGenera.setLabel("Generate video");
  btnGenera.hide();
  //usariog
  txtusr = controlP5.addTextfield("User",(xres-100)/2,(yres-65)/2,100,20);
  txtusr.hide();
  //claveg
  txtclave = controlP5.addTextfield("password",(xres-100)/2,(yres-65)/2+34,100,20);
  txtclave.setPasswordMode(true);
  txtclave.hide();
  btnAcceder = controlP5.addButton("acceder",0,(xres-160)/2+135,(yres-65)/2,50,20);
  btnAcceder.setLabel("login");
  btnAcceder.hide();
}

// Guardamos el valor de la elecion del menu que sea diferente al actual. 
public void controlEvent(ControlEvent theEvent) {
  if (theEvent.controller().name()=="myList"){
    alfavideo = 120;
    optMM=theEvent.value(); //Valor del menú seleccionado
    if (id_timelap_usr=="" && (theEvent.value()==21 || theEvent.value()==22)){
      //Si no ha entrado con su login pero intenta realizar una funcion de las que requieren el login
      //se cancela la opcion y se le pide entrar primero
      optMM=0;
      mensajes="You need to login first";
    }
    //condicionales según lo seleccionado
    if (optMM==12) {
      link("http://www.photolog.example/login.php");
      mensajes=usuario+": Acceso a www.photolog.example";
    }
    else if (optMM==21) { //cargar la imagen percibida en captura previa
      alfavideo = 255;
      String lineas[] = loadStrings("http://www.photolog.example/consecutivo.php?usr="+id_timelap_usr);
      if (lineas != null && lineas.length > 0) { //si se logro validar con imagen valida
        if (Integer.parseInt(lineas[0])==0){
          mensajes=usuario+": this is your first capture";
        } //No tiene fotos o subio algo distino para progrmación
        else {
          mensajes=usuario+": Previous image correctly loaded";
          Imgprevia=loadImage("http://www.photolog.example/images/content/"+lineas[0]+".jpg");
          //Start the flashing...
          acoplamiento=true;
        }
      } else {
        mensajes=usuario+": There was a problem while loading the previous image";
      }
    }
    else if (optMM==22) {
      numfrmes.show();
      btnGenera.show();
      mensajes=usuario+": please define the frames per second rate";
    }
    if (optMM==4) {
      Imglogo2=loadImage("tabout.png");
    }
    if (optMM==5) exit();
  }
}

public void draw () {
  background(255);
  tint(255, alfavideo);
  image(camvideo,0,0); 
  fill(40);
  rect(0, 430, 640, 50);
  fill(255);
  text(mensajes,20,450);
  image(Imglogo,560,17);
  if (optMM==11) { //Casilla para escribir usuario y clave
    txtusr.show();
    txtclave.show();
    btnAcceder.show();
  }
  if (optMM==21) { //cargar la imagen percibida en captura previa
      //Mostrar la imagen del previo 
      if (acoplamiento) {
        tint(255,100);
        image(Imgprevia,0,0);
      }
  }
  if (optMM==22) {
  }
  if (optMM==3) { //Projects
  }
  if (optMM==4) { //About  
    fill(40);
    rect(220,120,200,240);
    image(Imglogo2,240,140);
  }
}
public void captureEvent(Capture c) {
  //Hay una imagen disponible
  c.read();
}

public void generar(int value){
  String filenameu="videos/"+usuario+".mov"; //nombre del video    
  String lineas[] = loadStrings("http://www.photolog.example/rangoimgs.php?usr="+id_timelap_usr);
  if (lineas == null) {
    mensajes=usuario+": There were problems while loading the images";
    return;
  }
  pelc=new MovieMaker(this,xres,yres,filenameu,keyFrmeRate,MovieMaker.SORENSON,MovieMaker.HIGH,keyFrmeRate); //#frames*segun la velocidad seleccionada   
  print(lineas.length);
  if (lineas.length > 0) print(lineas[0]);
  for (int i=0; i < lineas.length;i++){
   //Para cada linea individual en el archivo cargar la imagen de image respectiva
   print(lineas[i]);
   Imgprevia=loadImage("http://www.photolog.example/images/content/"+lineas[i]);
   Imgprevia.loadPixels();
   pelc.addFrame(Imgprevia.pixels,Imgprevia.width,Imgprevia.height);
  }
  pelc.finish();
  numfrmes.hide();
  btnGenera.hide();
  optMM=0;
  mensajes = "Generated video: /videos/"+usuario+".mov";
}

public void acceder(int value){
   usuario = txtusr.getText();
   claveusr = txtclave.getText();
   String lineas[] = loadStrings("http://www.photolog.example/validacion.php?usr="+urlEncode(usuario)+"&&clave="+urlEncode(claveusr));
   if (lineas != null && lineas.length > 0) { //si se logro validar con imagen valida
      println(lineas[0]);
      mensajes="Login problems, please check your account";
      if (Integer.parseInt(lineas[0]) != 0) {
        id_timelap_usr=lineas[0];
        mensajes=usuario+": succesfully connected!";
      } else {
        mensajes="Problems with the user, password or internet access";
      }
      txtusr.hide();
      txtclave.hide();
      btnAcceder.hide();
      optMM=0;
   }
}

public String validando(){
   String lineas[] = loadStrings("http://www.photolog.example/validacion.php?usr="+urlEncode(usuario)+"&&clave="+urlEncode(claveusr));
   if (lineas != null && lineas.length > 0) { //si se logro validar con imagen valida
     return(lineas[0]);
   }
   else return ("0");
}

public void keyPressed(){
   if ((key == ' ')&&(optMM==21)) { //Hay que capturar la pantalla
     Imgcaptura=camvideo;
     consecutivo += 1;
     PGraphics pg=createGraphics(xres, yres, JAVA2D);
     pg.beginDraw();
     pg.image(camvideo, 0,0);
     pg.endDraw();
     String lineas[] = loadStrings("http://www.photolog.example/guardaimg.php?usr="+id_timelap_usr);
     if (lineas != null && lineas.length > 0) { //si se logro validar con imagen valida
        ImageToWeb it = new ImageToWeb(this);     
        it.setType(0);
        it.post("content", url, lineas[0], false, it.getBytes(pg));
        mensajes=usuario+": Image succesfully saved, now you can add any comment for it on the website";
     }
     else {
        mensajes=usuario+": There were problems while saving the image on the server";
     }
     optMM=0;
     alfavideo=120;
   }
}

public void frmerate(int frmerate) {
  keyFrmeRate=frmerate;
}
static public void main(String args[]) {
  PApplet.main(new String[] { "--bgcolor=#FFFFFF", "timelapMe" });
}
}
