#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources):
#   android-prepare.sh <basedir> <build dir> <app package>
# Needs target/aar/main.txt and target/aar/test.txt (maven-dependency-plugin:build-classpath, includeTypes=aar).
#  - unpacks every AAR's classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test-only)
#  - aapt: R.java for the app package + every library package that has resources (--extra-packages)
#  - aapt: target/robolectric/resources.ap_ (binary resources for Robolectric)
#  - writes target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK_RES" ] || ! command -v unzip >/dev/null; then
  echo "android-prepare: needs aapt, $FRAMEWORK_RES and unzip; run: bash buildtools/install-deps.sh" >&2
  exit 1
fi

X=$OUT/aar/x; GEN=$OUT/generated-sources/r; RDIR=$OUT/robolectric
CFG=$OUT/test-classes/com/android/tools/test_config.properties

# Up to date? (same AAR lists, no res/asset/manifest/script change since the last run, outputs present)
STAMP=$OUT/aar/prepare.stamp
KEY=$(cat "$OUT/aar/main.txt" "$OUT/aar/test.txt" "$0" | md5sum | cut -d' ' -f1)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$KEY" ] && [ -f "$CFG" ] && [ -f "$RDIR/resources.ap_" ] \
   && [ -d "$OUT/classes/androidx" ] \
   && [ -z "$(find "$BASE/src/main/AndroidManifest.xml" "$BASE/src/main/res" "$BASE/src/main/assets" -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  echo "android-prepare: up to date"; exit 0
fi
rm -f "$STAMP"
rm -rf "$X" "$GEN"; mkdir -p "$X" "$GEN" "$RDIR" "$OUT/classes" "$OUT/test-classes/com/android/tools"

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t MAIN < <(split "$OUT/aar/main.txt")
mapfile -t ALL  < <(split "$OUT/aar/test.txt")

RES_ARGS=(); PKGS=()
i=0
for aar in "${MAIN[@]}"; do
  i=$((i+1)); name=$(basename "$aar" .aar); d=$X/$(printf %02d $i)-$name
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$OUT/classes"
  done
  # a library needs its own R class only if it has resources (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && PKGS+=("$pkg")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # AARs are built by aapt2, which writes <id name="x"/>; aapt 1 only knows <item type="id" name="x"/>
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)">([^<]*)</id>#<item type="id" name="\1">\2</item>#g; s#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
    # androidx.core >= 1.7 declares android:lStar (API 31) in <declare-styleable ColorStateListItem>; aapt 1 (API 29)
    # cannot link it. Replace it by an app attr named android_lStar: the R field keeps the name core's code reads
    # (R.styleable.ColorStateListItem_android_lStar); it simply never matches, as on a pre-31 device.
    # (no-op for core <= 1.6.0; needed only with a newer core, e.g. appcompat 1.6.1's core 1.9.0)
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<attr name="android:lStar" */>#<attr name="android_lStar" format="float"/>#g' {} +
    RES_ARGS+=(-S "$d/res")
  fi
done

# test-only AARs (androidx.test:monitor, espresso-idling-resource from Robolectric): classes only
for aar in "${ALL[@]}"; do
  case " ${MAIN[*]} " in *" $aar "*) continue;; esac
  name=$(basename "$aar" .aar); d=$X/test-$name
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$OUT/test-classes"
  done
done

rm -f "$OUT/classes/META-INF/MANIFEST.MF" "$OUT/test-classes/META-INF/MANIFEST.MF"
# the app's own ScensAdapter reads cj_item, kp_name, kp_img, id_select through com.tencent.qcloud.tuikit.tuichat.R
PKGS+=(com.tencent.qcloud.tuikit.tuichat)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | awk '!seen[$0]++' | paste -sd:)
APP_RES=(); [ -d "$BASE/src/main/res" ] && APP_RES=(-S "$BASE/src/main/res")
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

cp "$BASE/src/main/AndroidManifest.xml" "$RDIR/AndroidManifest.xml"
CMD=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
  -M "$BASE/src/main/AndroidManifest.xml"
  "${APP_RES[@]}" "${RES_ARGS[@]}" "${ASSETS[@]}"
  -I "$FRAMEWORK_RES"
  -J "$GEN" --extra-packages "$EXTRA"
  -F "$RDIR/resources.ap_")
printf '%q ' "${CMD[@]}" > "$OUT/aar/aapt-command.txt"; echo >> "$OUT/aar/aapt-command.txt"
if ! "${CMD[@]}" > "$OUT/aar/aapt.log" 2>&1; then
  cat "$OUT/aar/aapt.log" >&2; echo "android-prepare: aapt failed; command in $OUT/aar/aapt-command.txt" >&2; exit 1
fi

cat > "$CFG" <<PROPS
android_merged_manifest=$RDIR/AndroidManifest.xml
android_resource_apk=$RDIR/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "$KEY" > "$STAMP"
