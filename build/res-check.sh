#!/usr/bin/env bash
# Runs aapt over the project's and the AARs' resources into a throw-away file and prints its errors.
cd "$(dirname "$0")/.."
res=(-S src/main/res); for d in target/aar/*/res; do case "$d" in *monitor-*|*espresso-*) ;; *) res+=(-S "$d");; esac; done
out=$(mktemp -d)
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -F "$out/r.ap_" && echo "resources: ok"
rm -rf "$out"
