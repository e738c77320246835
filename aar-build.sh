#!/usr/bin/env bash
# Unpack the AARs that maven-dependency-plugin copied, then run Debian's aapt (v1) over app + library resources.
# usage: aar-build.sh <target-dir> <AndroidManifest.xml> <app-res-dir> <app-assets-dir> [extra aapt args...]
#   (extra args e.g. --min-sdk-version 16 --target-sdk-version 28 when the manifest has no <uses-sdk>)
#   reads  <target>/aar-files/*.aar       (main AARs: classes + res)
#          <target>/aar-test-files/*.aar  (test-only AARs, e.g. androidx.test:monitor: classes only)
#   writes <target>/aar/<name>/ and <target>/aar-test/<name>/  (unpacked; pom unzips */classes.jar, */libs/*.jar)
#          <target>/generated-sources/r/**/R.java  (app package + one per library package with a non-empty R.txt)
#          <target>/resources.ap_                  (binary resources + manifest + assets, for Robolectric)
# needs:   apt-get install -y aapt android-framework-res   (unzip optional; falls back to the JDK's jar)
set -euo pipefail
T=$1 MANIFEST=$2 APP_RES=$3 ASSETS=$4
shift 4
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

unpack() { # <archive> <dest-dir>
  rm -rf "$2"; mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

rm -rf "$T/aar" "$T/aar-test"
for aar in "$T"/aar-test-files/*.aar; do
  [ -e "$aar" ] && unpack "$aar" "$T/aar-test/$(basename "$aar" .aar)"
done

res_args=() pkgs=() seen=" "
for aar in "$T"/aar-files/*.aar; do
  dir="$T/aar/$(basename "$aar" .aar)"
  unpack "$aar" "$dir"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  # library code reads <manifest package>.R.* at run time; R.txt lists what it needs -> generate that R class
  if [ -s "$dir/R.txt" ]; then
    pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    case "$seen" in *" $pkg "*) ;; *) seen+="$pkg "; pkgs+=("$pkg") ;; esac
  fi
done

asset_args=()
if [ -n "$ASSETS" ] && [ -d "$ASSETS" ]; then asset_args=(-A "$ASSETS"); fi
R_OUT=$T/generated-sources/r
rm -rf "$R_OUT"; mkdir -p "$R_OUT"
set -x
# -S order = precedence (first wins): app first. Without --non-constant-id every R field is final.
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  -S "$APP_RES" "${res_args[@]}" "${asset_args[@]}" \
  -J "$R_OUT" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -F "$T/resources.ap_" "$@"
