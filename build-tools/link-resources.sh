#!/bin/bash
# Unpacks the AARs that Maven copied to target/aars, makes their resources readable by Debian's
# aapt v1, links them with the app's resources into target/resources.ap_, writes every R (the
# app's in package res, one for each library package) and Robolectric's test_config.properties.
set -eu
cd "$(dirname "$0")/.."
t=$PWD/target
rm -rf "$t/aar" "$t/generated-sources/r" "$t/test-aar-classes"
mkdir -p "$t/aar" "$t/generated-sources/r" "$t/classes" "$t/test-aar-classes/com/android/tools"
res=() packages=()
for aar in "$t"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  unzip -q -o "$aar" -d "$dir"
  if [ ! -f "$t/aars/app/$name.aar" ]; then
    # test-only AARs (Robolectric's androidx.test): classes alone, on the test class path
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$t/test-aar-classes"
    continue
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/*' -d "$t/classes"
  [ -d "$dir/res" ] || continue
  rm -rf "$dir"/res/*-v3[0-9]*
  find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
    -e 's#<dimen name="([^"]*)">([^<]*%)</dimen>#<item type="dimen" name="\1">\2</item>#g' {} +
  find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
if ! aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -A src/main/assets --custom-package res --extra-packages "$extra" \
    -J "$t/generated-sources/r" -F "$t/resources.ap_" > "$t/aapt.log" 2>&1; then
  cat "$t/aapt.log" >&2
  exit 1
fi
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$t/resources.ap_" \
  "$PWD/src/main/AndroidManifest.xml" > "$t/test-aar-classes/com/android/tools/test_config.properties"
