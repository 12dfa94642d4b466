#!/usr/bin/env bash
# Runs in generate-sources: stages the listed source folders, unpacks the AARs' classes and
# resources, and has Debian's aapt write R.java and the resource apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/staged" "$T/generated-sources/r" "$T/aar-res"
mkdir -p "$T/staged/java" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools" "$T/aar-res"
# Hard links of the listed folders of src/main/java, one package-rooted tree.
for folder in $1; do
  (cd src/main/java && find "$folder" -type f) | while read -r f; do
    mkdir -p "$T/staged/java/$(dirname "$f")"
    ln -f "src/main/java/$f" "$T/staged/java/$f"
  done
done

res_args=()
packages=()
for aar in "$T"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$T/aar-res/$name"
  mkdir -p "$dir"
  unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml R.txt -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -e "$jar" ] && unzip -qo "$jar" -d "$T/classes"
  done
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

# AARs that only the tests use: their classes go to the test class path.
for aar in "$T"/aars-all/*.aar; do
  [ -e "$aar" ] || continue
  [ -e "$T/aars/$(basename "$aar")" ] && continue
  unzip -qo "$aar" classes.jar -d "$T/aar-res/test-$(basename "$aar" .aar)"
  unzip -qo "$T/aar-res/test-$(basename "$aar" .aar)/classes.jar" -d "$T/test-classes"
done

extra=$(IFS=:; echo "com.mdj.mcp${packages[*]:+:${packages[*]}}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  "${assets[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.apk"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.apk
android_custom_package=com.evratix.thinksnsplus
PROPS
