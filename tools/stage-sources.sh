#!/usr/bin/env bash
# Copies src/main/java into TARGET/staged-src, leaving out the first-commit files that README.md
# lists under "Outside the build" (lines of the form "- `src/main/java/...`: reason").
set -euo pipefail; base=$1; out=$2/staged-src
rm -rf "$out"; mkdir -p "$out"; cp -r "$base/src/main/java/." "$out/"
sed -n 's/^- `src\/main\/java\/\([^`]*\)`.*/\1/p' "$base/README.md" | while read -r f; do rm -f "$out/$f"; done
