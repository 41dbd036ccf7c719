#!/bin/sh
# Unpacks the AARs that Maven copied to target/ (classes into target/classes, androidx.test's into
# target/test-libs) and links the app's resources with theirs by aapt into R.java and resources.ap_.
set -e
cd target
S=; P=
for a in aars/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d classes -x 'META-INF/*'; done
  [ ! -d "$d/res" ] || S="$S -S $d/res"
  [ ! -s "$d/R.txt" ] || P="$P:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done
for a in test-aars/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"; unzip -qo "$d/classes.jar" -d test-libs -x 'META-INF/*'
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res $S --extra-packages "${P#:}" \
  -J generated-sources/r -F resources.ap_
