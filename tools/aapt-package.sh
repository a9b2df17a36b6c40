#!/usr/bin/env bash
# Compiles the app's and the AARs' resources with Debian's aapt into R classes and a resource apk
# that Robolectric reads. Usage: aapt-package.sh BASEDIR TARGETDIR FRAMEWORK_RES_APK
set -euo pipefail; base=$1; target=$2; framework=$3; aars=$target/aar/main; work=$target/aapt; gen=$target/generated-sources/aapt
rm -rf "$work" "$gen"; mkdir -p "$work/res" "$gen"; bash "$(dirname "$0")/unpack-aars.sh" "$aars"
res_args=(-S "$base/src/main/res"); pkgs=()            # first -S wins: app res override library res
for dir in $(ls -d "$aars"/*/ | sort); do name=$(basename "$dir")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then cp -r "$dir/res" "$work/res/$name"; res_args+=(-S "$work/res/$name"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1); [ -n "$pkg" ] && pkgs+=("$pkg"); done
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -1)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$app" | paste -sd: -)
# aapt2-only syntax in AAR res -> aapt1 syntax
find "$work/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
find "$work/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" --output-text-symbols "$work" --extra-packages "$extra" -F "$work/resources.ap_"
