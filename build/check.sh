#!/usr/bin/env bash
# A quick compile of src/main/java and stubs/ (all files) into a
# throw-away folder, for finding what still fails: prints javac's errors. Needs one `mvn compile` first.
cd "$(dirname "$0")/.."
[ -s target/compile-cp.txt ] || mvn -q -B dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile=target/compile-cp.txt >/dev/null
out=$(mktemp -d)
find src/main/java stubs target/generated-sources/r -name '*.java' 2>/dev/null > "$out/files"
javac -nowarn -encoding UTF-8 -Xmaxerrs 100000 -proc:none -d "$out" \
  -cp "$(cat target/compile-cp.txt):target/aar-classes" @"$out/files" 2>&1 | grep -v '^Note:'
rm -rf "$out"
