#!/usr/bin/env bash
# Compiles every file, those on pom.xml's exclude list too (profile "all", classes to target/all-classes),
# and lists the compile errors per file (file, line, message): what each area still lacks.
# Usage: scripts/errors.sh [path-prefix]   e.g. scripts/errors.sh src/main/java/com/renvozo/library/im
cd "$(dirname "$0")/.." || exit 1
mkdir -p target/all-classes
mvn -B -q -Pall compile 2>&1 | awk -v root="$PWD/" '
    /^\[ERROR\] \/.*\.java:\[/ { if (msg) print msg; sub(/^\[ERROR\] /, ""); sub(root, ""); msg = $0; next }
    /^ *symbol: / && msg { sub(/^ */, " "); msg = msg $0; next }
    { if (msg) print msg; msg = "" }
    END { if (msg) print msg }' | grep "^${1:-src}" | sort -t: -k1,1 -s
