#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin), after maven-dependency-plugin's
# build-classpath wrote the AAR files (transitive, resolution order) to target/aar/{main,test}.list
# and build/sources.py wrote target/sources (the compiled sources) and target/aar/r-packages.txt.
#  0. unzip each AAR -> target/aar/{main,test}/NNN_<group>.<artifact>-<version>/
#  1. classes.jar (+ libs/*.jar) of main AARs -> target/classes, of test-only AARs -> target/test-classes
#  2. pinned ids: the tree's hand-written R.java files -> target/aapt/pinned-res/values/public.xml
#  3. aapt: R.java for every AAR package with resources and for each own package whose R the tree lacks
#     (-> target/generated-sources/aapt, trimmed by build/r_trim.py) and the binary resources for
#     Robolectric (-> target/aapt/resources.ap_, plus R.txt)
# Needs: aapt + android-framework-res (Debian), unzip, python3.
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}" "${APP_PACKAGE:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
HERE=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
OUT=$TARGET/aapt
GEN=$TARGET/generated-sources/aapt
mkdir -p "$OUT" "$TARGET/classes" "$TARGET/test-classes"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install -y android-framework-res" >&2; exit 1; }

# ---- up-to-date check: skip when no input is newer than the stamp ----
STAMP=$OUT/.stamp
inputs=("$MANIFEST" "$RES" "$TARGET/aar/main.list" "$TARGET/aar/test.list" "$TARGET/aar/r-packages.txt"
        "$TARGET/aar/r-pinned.txt" "$HERE")
[ -d "$ASSETS" ] && inputs+=("$ASSETS")
if [ -f "$STAMP" ] && [ -d "$GEN" ] && [ -z "$(find "${inputs[@]}" -newer "$STAMP" -print -quit 2>/dev/null)" ]; then
  echo "[aar.sh] up to date"; exit 0
fi

# ---- 0. unzip the AARs (dependency order kept in the list) ----
unpack_list() { # $1 = list file (':'-separated paths), $2 = dir
  rm -rf "$2"; mkdir -p "$2"
  [ -s "$1" ] || return 0
  local i=0 f name
  for f in $(tr ':' '\n' < "$1"); do
    i=$((i+1))
    name=$(printf '%03d_%s' "$i" "$(echo "$f" | sed -E 's#.*/repository/##; s#/([^/]+)/([^/]+)/[^/]+$#:\1-\2#; s#/#.#g')")
    unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' -d "$2/$name" 2>/dev/null || [ $? -eq 11 ]
  done
  echo "[aar.sh] unzipped $i AAR(s) -> $2"
}
unpack_list "$TARGET/aar/main.list" "$TARGET/aar/main"
unpack_list "$TARGET/aar/test.list" "$TARGET/aar/test"

# ---- 0b. aapt2-only syntax that Debian's aapt (aapt1) rejects, fixed on copies ----
if [ -d "$RES" ]; then rm -rf "$OUT/res"; cp -r "$RES" "$OUT/res"; RES=$OUT/res; fi
python3 "$HERE/res_fixups.py" "$TARGET"/aar/main/*/res "$TARGET"/aar/test/*/res "$RES"

# ---- 1. classes ----
extract() { # $1 = dir with unpacked AARs, $2 = destination class dir
  [ -d "$1" ] || return 0
  local n=0 j
  for j in "$1"/*/classes.jar "$1"/*/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$2"
    n=$((n+1))
  done
  rm -f "$2"/module-info.class "$2"/META-INF/MANIFEST.MF "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA
  echo "[aar.sh] $n jar(s) from $1 -> $2"
}
extract "$TARGET/aar/main" "$TARGET/classes"
extract "$TARGET/aar/test" "$TARGET/test-classes"

# ---- 2. resource dirs and packages of AARs that carry resources ----
pkg_of() { tr '\n' ' ' < "$1" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p'; }
S_ARGS=()
: > "$OUT/lib-packages.txt"
for d in "$TARGET"/aar/main/*/ "$TARGET"/aar/test/*/; do
  [ -d "$d" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    S_ARGS+=(-S "$d/res")
    p=$(pkg_of "$d/AndroidManifest.xml")
    [ -n "$p" ] && echo "$p $d/R.txt" >> "$OUT/lib-packages.txt"
  fi
done
# own packages that use an R the tree lacks (build/sources.py), and the library packages
EXTRA=$( { cut -d' ' -f1 "$OUT/lib-packages.txt"; cat "$TARGET/aar/r-packages.txt"; } | grep -vxF "$APP_PACKAGE" \
         | grep -vxFf "$TARGET/aar/r-pinned.txt" | sort -u | paste -sd: -)
APP_S=()
[ -d "$RES" ] && APP_S=(-S "$RES")
rm -rf "$OUT/assets"; mkdir -p "$OUT/assets"
for d in "$TARGET"/aar/main/*/assets "$ASSETS"; do [ -d "$d" ] && cp -r "$d/." "$OUT/assets/"; done
A_ARGS=()
[ -n "$(ls -A "$OUT/assets")" ] && A_ARGS=(-A "$OUT/assets")

aapt_package() {
  "$AAPT" package -f --auto-add-overlay --no-version-vectors \
    -M "$MANIFEST" -I "$FRAMEWORK_RES" "$@" "${APP_S[@]}" "${S_ARGS[@]}" "${A_ARGS[@]}"
}

# ---- 3. pinned ids -> public.xml (only for names that exist, found by a first aapt pass) ----
rm -rf "$OUT/pass1"; mkdir -p "$OUT/pass1/java"
aapt_package -m -J "$OUT/pass1/java" --output-text-symbols "$OUT/pass1" -F "$OUT/pass1/res.ap_"
python3 "$HERE/pin_ids.py" "$OUT/pass1/res.ap_" "$OUT/pinned-res/values/public.xml" \
  $(sed "s#^#$BASEDIR/src/main/java/#; s#\.#/#g; s#\$#/R.java#" "$TARGET/aar/r-pinned.txt")
APP_S=(-S "$OUT/pinned-res" "${APP_S[@]}")

# ---- 4. the real pass ----
rm -rf "$GEN"; mkdir -p "$GEN"
aapt_package -m -J "$GEN" ${EXTRA:+--extra-packages "$EXTRA"} --output-text-symbols "$OUT" -F "$OUT/resources.ap_"
# the tree's own R.java files are compiled as they are: drop what aapt wrote for their packages
while read -r p; do rm -f "$GEN/${p//.//}/R.java"; done < "$TARGET/aar/r-pinned.txt"
python3 "$HERE/r_trim.py" "$GEN" "$OUT/lib-packages.txt" "$TARGET/sources"
echo "[aar.sh] $(grep -c . "$OUT/R.txt") symbols; apk $OUT/resources.ap_"
touch "$STAMP"
