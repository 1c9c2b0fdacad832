#!/bin/sh
# Makes R and the resource APK with aapt, then runs mvn test.
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar -DoutputDirectory=target/aar
cd target
P=hu.jalbenex.onboarding:hu.jalbenex.stamps
for a in aar/*.aar; do
  unzip -qo $a -d ${a%.*}
  unzip -qo ${a%.*}/classes.jar -d classes
  P=$P:$(sed -n 's/.*package="\(.*\)".*/\1/p' ${a%.*}/AndroidManifest.xml)
done
sed -i 's/<id /<item type="id" /' aar/*/res/values/values.xml
mkdir -p gen
aapt p -fm -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res $(ls -d aar/*/res | sed 's/^/-S /') \
  --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -F app.ap_ --extra-packages $P
javac -d classes $(find gen -name R.java)
cd ..
mvn test "$@"
