#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the classes of every AAR in target/aar on the class path,
# builds R and target/app.ap_ with Debian's aapt from src/main/res and the AARs' res/, and tells
# Robolectric where the manifest and the resource package are.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar-x" "$t/r"; mkdir -p "$t/aar-x" "$t/r" "$t/classes/com/android/tools"
args=(-S src/main/res); pkgs=()
for aar in "$t"/aar/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$t/classes" -x 'META-INF/*'
  [ -d "$d/res" ] || continue
  # aapt 1 takes ids only as <item type="id">
  grep -rlZ '<id name=' "$d/res" | xargs -0r sed -i 's/<id name=/<item type="id" name=/g' || true
  args+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M src/main/AndroidManifest.xml "${args[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/r" -F "$t/app.ap_"
javac -nowarn -d "$t/classes" $(find "$t/r" -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$t/app.ap_" \
  > "$t/classes/com/android/tools/test_config.properties"
