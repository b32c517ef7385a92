#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, puts their classes in target/classes, and builds
# the resources of the project and of the AARs in one aapt run (R classes and resources.ap_ must agree).
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"
res=(-S "$base/src/main/res")
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  [ -d "$dir" ] || { mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # newer AARs declare ids as <id name="x"/>, which Debian's aapt rejects: the <item> form it reads
    [ -f "$dir/res/values/values.xml" ] && sed -i 's/<id name=\("[^"]*"\)\/>/<item type="id" name=\1\/>/g' "$dir/res/values/values.xml"; }
  # androidx.test:monitor (and espresso) are for the tests alone: surefire names monitor's classes.jar
  case "$name" in monitor-*|espresso-*) ;; *) [ -f "$dir/classes.jar" ] && for d in classes aar-classes; do
    unzip -q -o "$dir/classes.jar" -d "$target/$d" -x 'META-INF/*'; done ;; esac
  case "$name" in monitor-*|espresso-*) continue ;; esac
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages "$extra"} \
  -M "$base/src/main/AndroidManifest.xml" "${res[@]}" -A "$base/src/main/assets" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_"
# the committed R of the project's own package keeps its numeric ids; aapt's copy stays out
rm -f "$target/generated-sources/r/com/zendanix/overseas/sdk/R.java"
