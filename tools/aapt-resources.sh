#!/bin/bash
# Builds the Android resources with Debian's aapt v1 (no SDK, no Gradle). Run by Maven at generate-sources.
# Needs: apt-get install -y aapt android-framework-res
#
# usage: aapt-resources.sh BASEDIR AAR_LIST OUT_DIR GEN_DIR SKIP_R_PACKAGES
#   AAR_LIST : lines "name<TAB>path.aar" written by aar-classpath.groovy, dependents before dependencies
#   OUT_DIR  : resources.ap_, R.txt, unpacked and sanitized library res
#   GEN_DIR  : R.java of the app package, of the module packages the code imports (same ids,
#              tools/module-r-packages.txt) and of every library package (added as a source root)
#   SKIP_R_PACKAGES : comma list of packages whose R.java is hand-kept in src/main/java (not generated)
#   env PIN_IDS_FROM=<dir>: pin the ids of every hand-kept R.java under <dir> (public.xml, attr type 0x01)
# Type ids: aapt v1 needs attr at type 0x01 (and then puts anim at 0x04); the hand-kept R.java files carry the
# original numbering, attr 0x04 and anim 0x01. swap_types.py swaps 0x01 <-> 0x04 in aapt's output (table,
# binary XML, R.txt, R.java) right after aapt, so attr ids end up 0x7f04EEEE as the code has them.
set -euo pipefail
BASE=$1; LIST=$2; OUT=$3; GEN=$4; SKIP=${5:-}
TOOLS=$BASE/tools
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAIN=$BASE/src/main
command -v aapt >/dev/null && [ -f "$FW" ] || {
  echo "aapt-resources: needs Debian's aapt and framework-res: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# up-to-date check: inputs = app res + manifest + AAR list + tools + hand-kept R.java
STAMP=$OUT/.stamp
if [ -f "$STAMP" ] && [ -f "$OUT/resources.ap_" ] && [ -z "$(find "$MAIN/res" "$MAIN/AndroidManifest.xml" "$LIST" "$TOOLS" ${PIN_IDS_FROM:+$(find "$PIN_IDS_FROM" -name R.java)} -newer "$STAMP" -print -quit)" ]; then
  echo "aapt-resources: up to date"; exit 0
fi
rm -rf "$OUT" "$GEN"; mkdir -p "$OUT/libres" "$OUT/aars" "$GEN"
AARS=$OUT/aars
T0=$(date +%s%N)
NAMES=()
while IFS=$'\t' read -r n f; do
  [ -n "$n" ] || continue
  NAMES+=("$n"); mkdir -p "$AARS/$n"
  unzip -qo "$f" 'res/*' R.txt AndroidManifest.xml -d "$AARS/$n" 2>/dev/null || [ $? -eq 11 ]
done < "$LIST"

aapt dump resources "$FW" | python3 "$TOOLS/fw_public.py" > "$OUT/framework-public.txt"

# library res dirs in overlay order: app first (wins), then dependents before dependencies
SARGS=(-S "$MAIN/res")
for n in "${NAMES[@]}"; do
  d=$AARS/$n
  [ -d "$d/res" ] || continue
  python3 "$TOOLS/sanitize.py" "$OUT/framework-public.txt" 29 "$d/res" "$OUT/libres/$n" 2> "$OUT/libres/$n.log"
  [ -n "$(find "$OUT/libres/$n" -type f -print -quit)" ] && SARGS+=(-S "$OUT/libres/$n")
done
# fixed ids: hand-kept R.java -> public.xml in a base res dir (first -S; app res + libs become overlays)
if [ -n "${PIN_IDS_FROM:-}" ]; then
  mkdir -p "$OUT/pinres/values"
  python3 "$TOOLS/pin_ids.py" "$OUT/pinres/values/public.xml" 0x01 \
    "$(printf '%s:' "${SARGS[@]}" | sed 's/-S://g')" "$(printf "$AARS/%s:" "${NAMES[@]}")" \
    $(find "$PIN_IDS_FROM" -name R.java) | grep -v '^skip' > "$OUT/pin_ids.log" || true
  SARGS=(-S "$OUT/pinres" "${SARGS[@]}")
fi
T1=$(date +%s%N)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MAIN/AndroidManifest.xml" -I "$FW" "${SARGS[@]}" $([ -d "$MAIN/assets" ] && echo -A "$MAIN/assets") \
  -J "$GEN" --output-text-symbols "$OUT" -F "$OUT/resources.ap_" 2> >(grep -v "has no default translation" >&2)
# attr 0x01 -> 0x04, anim 0x04 -> 0x01 (the original numbering that the hand-kept R classes use)
python3 "$TOOLS/swap_types.py" "$OUT" "$GEN" 0x01 0x04 attr anim
T2=$(date +%s%N)

# R.java for library packages from each AAR's R.txt with the ids aapt just assigned
python3 "$TOOLS/gen_lib_r.py" "$OUT/R.txt" "$GEN" "$SKIP" $(printf "$AARS/%s " "${NAMES[@]}") 2> "$OUT/gen_lib_r.log"
# module R classes: the app's R under each package the code imports it from
APP_R=$(find "$GEN" -path '*/com/fly/app/mail/R.java')
# ("type.name=other" after a package: that module's name stands for the app's resource "other", as each
#  module had its own resources of the same short name)
grep -v '^#' "$TOOLS/module-r-packages.txt" | while read -r p overrides; do
  [ -n "$p" ] || continue
  mkdir -p "$GEN/${p//.//}"
  sed "s/^package com\.fly\.app\.mail;/package $p;/" "$APP_R" > "$GEN/${p//.//}/R.java"
  for o in $overrides; do
    t=${o%%.*}; n=${o#*.}; n=${n%%=*}; v=$(sed -n "/ class $t {/,/^    }/s/.* int ${o#*=}=\(0x[0-9a-f]*\);/\1/p" "$APP_R")
    sed -i "/ class $t {/,/^    }/s/ int $n=0x[0-9a-f]*;/ int $n=$v;/" "$GEN/${p//.//}/R.java"
  done
done
T3=$(date +%s%N)
touch "$STAMP"
echo "aapt-resources: unzip+sanitize $(( (T1-T0)/1000000 )) ms, aapt $(( (T2-T1)/1000000 )) ms, R classes $(( (T3-T2)/1000000 )) ms, $(( ${#SARGS[@]} / 2 )) res dirs"
