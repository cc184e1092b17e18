#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has copied every AAR to target/aars/ (test-only AARs to target/test-aars/).
#  1. puts each AAR's classes.jar (and libs/*.jar) on the class path by unzipping it into
#     target/classes (test-only AARs into target/test-classes);
#  2. runs Debian's aapt over src/main/res and every AAR's res/, writing
#     target/generated-sources/r/**/R.java (com.lanrinex.reborn.R and one per AAR package),
#     target/R.txt and target/resources.ap_ (what Robolectric loads).
# The checked-in com.weldelio.R and com.android.databinding.library.R stay the project's own:
# their packages get no generated R; res/values/public.xml pins com.weldelio.R's values.
set -euo pipefail
BASEDIR=${BASEDIR:-$(cd "$(dirname "$0")/.." && pwd)}
TARGET=${TARGET:-$BASEDIR/target}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v "$AAPT" >/dev/null || { # the project checks in com.lanrinex.reborn.Manifest (the permission class aapt also writes)
rm -f "$OUT_R/com/lanrinex/reborn/Manifest.java"
echo "android-prep: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { # the project checks in com.lanrinex.reborn.Manifest (the permission class aapt also writes)
rm -f "$OUT_R/com/lanrinex/reborn/Manifest.java"
echo "android-prep: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

explode() { # $1 = dir holding *.aar; each becomes a folder of the same name
  local a d
  [ -d "$1" ] || return 0
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d="${a%.aar}"
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qq -o "$a" -d "$d"; rm -f "$d/lint.jar"; fi
  done
}
# copy-dependencies' excludeScope does not drop main-scope AARs from the test set
if [ -d "$TARGET/test-aars" ]; then
  for a in "$TARGET"/test-aars/*.aar; do
    if [ -f "$TARGET/aars/$(basename "$a")" ]; then rm -f "$a"; fi
  done
fi
explode "$TARGET/aars"
explode "$TARGET/test-aars"

unzip_classes() { # $1 = dir of exploded AARs, $2 = destination
  local d jar
  [ -d "$1" ] || return 0
  mkdir -p "$2"
  for d in "$1"/*/; do
    for jar in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qq -o "$jar" -d "$2"; rm -f "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA
    done
  done
}
unzip_classes "$TARGET/aars" "$TARGET/classes"
unzip_classes "$TARGET/test-aars" "$TARGET/test-classes"

RES_ARGS=(-S "$BASEDIR/src/main/res")
PKGS=()
for d in "$TARGET"/aars/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "${d}res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    case "$p" in ""|com.weldelio|com.android.databinding.library|com.lanrinex.reborn) ;; *) PKGS+=("$p");; esac
  fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
ASSETS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS=(-A "$BASEDIR/src/main/assets")

OUT_R="$TARGET/generated-sources/r"
rm -rf "$OUT_R"; mkdir -p "$OUT_R"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$OUT_R" \
  --extra-packages "$EXTRA" \
  --output-text-symbols "$TARGET" \
  -F "$TARGET/resources.ap_"
# the project checks in com.lanrinex.reborn.Manifest (the permission class aapt also writes)
rm -f "$OUT_R/com/lanrinex/reborn/Manifest.java"
echo "android-prep: $(ls "$TARGET"/aars/*.aar | wc -l) AARs, $(( ${#RES_ARGS[@]} / 2 )) res dirs, $(find "$OUT_R" -name R.java | wc -l) R.java"
