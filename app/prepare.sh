#!/bin/bash
# Build step run by Maven (generate-sources): AARs onto the class path, aapt resources and R classes,
# Robolectric's test_config.properties, and the staged sources (src/main/java + ../stubs/libs
# less the paths listed in excluded.txt).
set -euo pipefail
cd "$(dirname "$0")"
T=${1:-target}
EXCLUDED=${2:-excluded.txt}
FW=/usr/share/android-framework-res/framework-res.apk
PACKAGES="com.melnevel.globalapp com.melnevel.igpsportandroid com.melnevel.blelib com.melnevel.commonui com.melnevel.superigsbtsearchcomponents qiu.niorgai"
# The support library's res clashes with material's in one aapt run: classes only.
RES_LEFT_OUT='-28\.0\.0\.aar$'
# Test-only AARs: their classes go to the test class path.
TEST_ONLY='^monitor-'

mkdir -p $T/aars $T/classes $T/test-aar-classes $T/generated-sources/r $T/test-config/com/android/tools
resdirs=()
extra=""
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aars/$name
  out=$T/classes
  if [[ $name.aar =~ $TEST_ONLY ]]; then out=$T/test-aar-classes; fi
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null || true
    done
  fi
  # Kotlin finds top-level functions (extensions such as customView, isVisible) through these
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" 'META-INF/*.kotlin_module' -d "$out" 2>/dev/null || true
  done
  if [[ $name.aar =~ $RES_LEFT_OUT || $name.aar =~ $TEST_ONLY ]]; then continue; fi
  if [ -d "$dir/res" ]; then
    resdirs+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && extra="$extra $pkg"
  fi
done

# Resources: every R class, the resource apk and Robolectric's config.
stamp=$T/resources.stamp
if [ ! -f $stamp ] || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml -newer $stamp 2>/dev/null | head -1)" ]; then
  rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${resdirs[@]}" -I $FW \
    -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$(echo $PACKAGES $extra | tr ' ' '\n' | sort -u | grep -v '^com.melnevel.globalapp$' | paste -sd:)"
  touch $stamp
fi
cat > $T/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd $T && pwd)/resources.ap_
android_custom_package=com.melnevel.globalapp
PROPS

# Sources: staged afresh each build.
rm -rf $T/staged && mkdir -p $T/staged
cp -r src/main/java/. $T/staged/
[ -d ../stubs/libs ] && cp -r ../stubs/libs/. $T/staged/
{ grep -v '^\s*#' "$EXCLUDED" | grep -v '^\s*$' || true; } | while read -r p; do rm -rf "$T/staged/$p"; done
# Files that are not sources of this module (stand-in notes) leave the staged tree.
find $T/staged -type f ! -name '*.java' ! -name '*.kt' -delete
