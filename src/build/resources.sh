#!/usr/bin/env bash
# Makes R and resources.ap_ with Debian's aapt2: unpacks each AAR that maven-dependency-plugin copied
# to target/aar (its classes into target/classes, its res compiled), then links them with the app's
# src/main/res against framework-res.apk, and points Robolectric at the result.
set -euo pipefail
cd "$(dirname "$0")/../.."
t=target
rm -rf $t/flat $t/aar-x && mkdir -p $t/flat $t/aar-x $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
extra=()
for aar in $t/aar/*.aar; do
  n=$(basename "$aar" .aar); d=$t/aar-x/$n
  unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $t/classes -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $t/classes -x 'META-INF/*'; done
  if [ -d "$d/res" ]; then aapt2 compile --dir "$d/res" -o $t/flat/$n.zip; fi
  if [ -s "$d/R.txt" ]; then
    extra+=(--extra-packages "$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  [ -d "$d/assets" ] && extra+=(-A "$d/assets")
done
aapt2 compile --dir src/main/res -o $t/app-res.zip
aapt2 link -o $t/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk \
  --manifest src/main/AndroidManifest.xml --java $t/generated-sources/r --auto-add-overlay \
  "${extra[@]}" $t/flat/*.zip -R $t/app-res.zip
echo "android_resource_apk=$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
