#!/usr/bin/env bash
# Does what the Android Gradle plugin would do before compilation, for the Maven build:
# puts the classes of each unpacked AAR on the class path, makes R (for the app and every AAR
# package) and the resource apk with Debian's aapt, and tells Robolectric where they are.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target="$root/target"
aars="$target/aars"
framework=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar-res"

# Each AAR (copied by maven-dependency-plugin) unpacked into a folder of its own.
for aar in "$target"/aar-files/*.aar; do
  dir="$aars/$(basename "$aar" .aar)"
  [ "$dir" -nt "$aar" ] || { rm -rf "$dir"; unzip -qo "$aar" -d "$dir"; }
done

# Classes: androidx.test's monitor is for the tests only.
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  out="$target/classes"
  [ "$name" = monitor ] && out="$target/test-classes"
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
done

# Resources: copies of each AAR's res, mended where aapt v1 refuses what aapt2 accepted.
res_args=(-S "$root/src/main/res")
packages=(app.audio.ui app.databinding)
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  [ -f "$dir/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] || continue
  copy="$target/aar-res/$name"
  rm -rf "$copy"
  cp -r "$dir/res" "$copy"
  # Formats redefined on android: attributes in styleables, <id> tags, and android:lStar, which
  # API 29 lacks.
  find "$copy" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
    -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr name="android:lStar"\/>//g' {} +
  # Layouts that use an id before declaring it.
  find "$copy" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  res_args+=(-S "$copy")
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx 'com.rallalio.noiseuncanceller' | paste -sd: -)
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" -I "$framework" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

# androidx.core reads ColorStateListItem_android_lStar, whose attribute was dropped above.
grep -rl 'int ColorStateListItem_lStar' "$target/generated-sources/r" | while read -r r; do
  sed -i -E 's/^( *)public static( final)? int ColorStateListItem_lStar *= *([0-9]+);/&\n\1public static\2 int ColorStateListItem_android_lStar = \3;/' "$r"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$root/src/main/assets
android_custom_package=com.rallalio.noiseuncanceller
EOF
