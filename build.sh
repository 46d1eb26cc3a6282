#!/bin/sh
set -e
npm i
C=node_modules/@capacitor/android/capacitor/src/main
T=$PWD/target
mkdir -p $T/assets $T/com/android/tools
printf '<project><modelVersion>4.0.0</modelVersion><groupId>a</groupId><artifactId>a</artifactId><version>1</version><dependencies>%s</dependencies></project>' "$(printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' androidx.appcompat appcompat 1.4.2 aar androidx.coordinatorlayout coordinatorlayout 1.2.0 aar androidx.webkit webkit 1.4.0 aar org.apache.cordova framework 10.1.1 aar org.robolectric robolectric 4.18.1 jar org.robolectric android-all 14-robolectric-10818077 jar junit junit 4.13.2 jar)" > $T/pom.xml
mvn -q -f $T/pom.xml dependency:copy-dependencies -DoutputDirectory=$T
S= P= CP=$T:$(echo $T/*.jar | tr ' ' :)
for a in $T/*.aar; do
  A=${a%.aar}
  unzip -qo $a -d $A
  CP=$CP:$A/classes.jar
  [ -d $A/res ] && S="$S -S $A/res" && P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $A/AndroidManifest.xml)
done
sed -i 's/<id name=/<item type="id" name=/' $T/*/res/values/values.xml
cp -r src/main/assets/. $C/assets/. $T/assets
aapt p -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S $C/res $S -A $T/assets -I $T/android-all-*.jar -F $T/app.ap_ -J $T --custom-package com.getcapacitor.android --extra-packages ${P#:}
echo android_resource_apk=$T/app.ap_ > $T/com/android/tools/test_config.properties
javac -d $T -cp $CP $(find src/main/java src/test/java $C/java $T -name '*.java')
java -cp $CP org.junit.runner.JUnitCore com.valvora.app.MainActivityTest
