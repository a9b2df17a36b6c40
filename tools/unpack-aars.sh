#!/usr/bin/env bash
# Unpacks each .aar in DIR into DIR/<name>/ (Maven cannot unpack .aar itself).
set -euo pipefail; dir=$1; mkdir -p "$dir"; dir=$(cd "$dir" && pwd)
for aar in "$dir"/*.aar; do [ -e "$aar" ] || continue; out="${aar%.aar}"
  if [ ! -f "$out/.unpacked" ] || [ "$aar" -nt "$out/.unpacked" ]; then
    rm -rf "$out"; mkdir -p "$out"; (cd "$out" && jar xf "$aar"); touch "$out/.unpacked"; fi; done
