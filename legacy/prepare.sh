#!/bin/bash
# Build step run by Maven (generate-sources), as app/prepare.sh: AARs onto the class path, aapt
# resources and R classes, and the staged sources: src/main/java and ../stubs/libs-support, less the
# paths listed in excluded.txt. The program's classes (and the stand-ins of ../stubs/libs) come
# compiled from app's output (the globalapp dependency), not staged again.
set -euo pipefail
cd "$(dirname "$0")"
T=${1:-target}
EXCLUDED=${2:-excluded.txt}
FW=/usr/share/android-framework-res/framework-res.apk

mkdir -p $T/aars $T/classes $T/generated-sources/r
T=$(cd $T && pwd)
resdirs=()
extra=""
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aars/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
    done
  fi
  if [ -d "$dir/res" ]; then
    resdirs+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && extra="$extra $pkg"
  fi
done

stamp=$T/resources.stamp
if [ ! -f $stamp ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml -newer $stamp 2>/dev/null | head -1)" ]; then
  rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -I $FW \
    -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$(echo com.melnevel.igpsportandroidapp $extra | tr ' ' '\n' | sort -u | paste -sd:)"
  touch $stamp
fi

rm -rf $T/staged && mkdir -p $T/staged
cp -r src/main/java/. $T/staged/
[ -d ../stubs/libs-support ] && cp -r ../stubs/libs-support/. $T/staged/
{ grep -v '^\s*#' "$EXCLUDED" | grep -v '^\s*$' || true; } | while read -r p; do rm -rf "$T/staged/$p"; done
find $T/staged -type f ! -name '*.java' -delete
