#!/usr/bin/env bash
# Build step run by maven-antrun-plugin (pom.xml) at generate-sources: unpacks the AARs that
# maven-dependency-plugin copied to target/aars (and target/test-aars), puts their classes on the
# class path, and runs Debian's aapt once over the app's and the libraries' resources. aapt writes
# R for the app and every library with one set of ids, and the resources apk Robolectric loads.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar" "$t/res"
mkdir -p "$t/aar" "$t/res" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

# $1: the AAR, $2: where its classes go
unpack() {
  local dir=$t/aar/$(basename "$1" .aar)
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$1")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$2" && jar xf "$jar"); fi
  done
}

resources=(-S "$t/res/app")
packages=()
for aar in "$t"/aars/*.aar; do
  unpack "$aar" "$t/classes"
  dir=$t/aar/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    cp -r "$dir/res" "$t/res/$(basename "$dir")"
    resources+=(-S "$t/res/$(basename "$dir")")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
for aar in "$t"/test-aars/*.aar; do
  if [ ! -f "$t/aars/$(basename "$aar")" ]; then unpack "$aar" "$t/test-classes"; fi
done

# aapt v1 has no navigation type: the graphs go to xml/ and an alias keeps @navigation/ working
cp -r "$base/src/main/res" "$t/res/app"
if [ -d "$t/res/app/navigation" ]; then
  mkdir -p "$t/res/app/xml" "$t/res/app/values"
  aliases=""
  for graph in "$t"/res/app/navigation/*.xml; do
    name=$(basename "$graph" .xml)
    mv "$graph" "$t/res/app/xml/"
    aliases="$aliases<item type=\"navigation\" name=\"$name\">@xml/$name</item>"
  done
  rmdir "$t/res/app/navigation"
  echo "<resources>$aliases</resources>" > "$t/res/app/values/navigation_aliases.xml"
fi

# What aapt v1 cannot read in newer resources, rewritten on these copies only
find "$t/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
  -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' \
  -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' {} +
find "$t/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +

aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" -A "$base/src/main/assets" \
  "${resources[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_custom_package=uk.dalvevik.tatasteel
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
EOF
