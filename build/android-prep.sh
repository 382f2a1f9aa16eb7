#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (exec-maven-plugin). Input: the AARs that
# maven-dependency-plugin:copy-dependencies put in target/aar-deps/{main,test}.
#  1. puts each AAR's classes.jar and libs/*.jar on the class path, by unzipping them into
#     target/classes (main) or target/test-classes (test-only AARs): Maven's
#     class path always holds those two folders, and puts no .aar on it;
#  2. runs aapt (v1, Debian) over src/main/res + every AAR's res/ to make R.java for the app
#     and for every library package, and target/android/resources.ap_ for Robolectric;
#  3. writes com/android/tools/test_config.properties so Robolectric finds them.
set -euo pipefail
B=$(cd "${1:-.}" && pwd)
T=$B/target
A=$T/android
APP_PACKAGE=${APP_PACKAGE:-com.example.app}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "android-prep: needs Debian's aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2
  exit 1
fi
# Nothing to redo when the AARs, res/, manifest, holders and these scripts are as last time.
KEY=$( { ls -l "$T"/aar-deps/*/ 2>/dev/null; find "$B/src/main/res" "$B/src/main/assets" "$B/src/main/AndroidManifest.xml" "$B/build" \
  "${PIN_SRC:-$B/build}" -type f -printf '%p %s %T@\n' 2>/dev/null | sort; env | grep -E '^(APP_PACKAGE|PIN_)'; } | md5sum | cut -d' ' -f1)
if [ -f "$A/stamp" ] && [ "$(cat "$A/stamp")" = "$KEY" ] && [ -f "$T/test-classes/com/android/tools/test_config.properties" ]; then
  echo "android-prep: up to date"; exit 0
fi
rm -rf "$A" "$T/generated-sources/r"
mkdir -p "$A/aar" "$A/res" "$T/generated-sources/r" "$T/classes/META-INF" "$T/test-classes/META-INF"

# --- 1. classes ---------------------------------------------------------------------------
unzip_jar() { # jar dest tag
  local jar=$1 dest=$2 tag=$3 km
  unzip -q -o "$jar" -d "$dest" -x 'META-INF/*' 'module-info.class' >/dev/null 2>&1 || true
  unzip -q -o "$jar" 'META-INF/services/*' -d "$dest" 2>/dev/null || true
  # .kotlin_module files tell kotlinc where top-level functions live; two AARs may ship the
  # same file name (e.g. a KMP root AAR and its -android AAR), so give each a unique name.
  km=$(mktemp -d)
  unzip -q -o -j "$jar" 'META-INF/*.kotlin_module' -d "$km" 2>/dev/null || true
  for f in "$km"/*.kotlin_module; do [ -e "$f" ] && mv "$f" "$dest/META-INF/$tag--$(basename "$f")"; done
  rm -rf "$km"
}
PKGS=()
RES_DIRS=()
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for aar in "$T/aar-deps/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    d=$A/aar/$name
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip_jar "$d/classes.jar" "$dest" "$name"
    for lib in "$d"/libs/*.jar; do [ -e "$lib" ] && unzip_jar "$lib" "$dest" "$name-$(basename "$lib" .jar)"; done
    [ $scope = main ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      cp -r "$d/res" "$A/res/$name"
      RES_DIRS+=("$A/res/$name")
    fi
  done
done

# --- 2. resources -------------------------------------------------------------------------
# Debian's aapt links against the API 29 framework only; library resources written for newer
# APIs need fixing first (see build/fix-aar-res.py).
python3 "$B/build/fix-aar-res.py" "${RES_DIRS[@]}"
S_ARGS=(-S "$B/src/main/res")
# Pin the ids that the source's resource-id holder classes hard-code (build/gen-public.py).
# PIN_SRC: the Java/Kotlin root holding the holders; PIN_DUMMIES=1 (test only) first defines
# every holder name that no res dir defines, in target/android/dummy-res.
if [ -n "${PIN_SRC:-}" ]; then
  GEN_ARGS=(${PIN_REST:+--pin-rest} ${PIN_RESERVE_MISSING:+--reserve-missing} --src "$PIN_SRC" --out "$A/pins/values/public.xml" --report "$A/pin-report.txt" --tsv "$A/holders.tsv")
  if [ "${PIN_DUMMIES:-0}" = 1 ]; then
    GEN_ARGS+=(--dummy-res "$A/dummy-res" --max-files "${PIN_MAX_FILES:-1000000}")
    S_ARGS+=(-S "$A/dummy-res")
  fi
  python3 "$B/build/gen-public.py" "${GEN_ARGS[@]}" "$B/src/main/res" "${RES_DIRS[@]}" 2>"$A/gen-public.log"
  S_ARGS+=(-S "$A/pins")
fi
for r in "${RES_DIRS[@]}"; do S_ARGS+=(-S "$r"); done
# the R packages that the code itself imports (build/r-packages.txt)
while read -r p; do case "$p" in ''|'#'*) ;; *) PKGS+=("$p") ;; esac; done < "$B/build/r-packages.txt"
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -v -x "$APP_PACKAGE" | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$B/src/main/AndroidManifest.xml" -I "$FRAMEWORK" "${S_ARGS[@]}" \
  $( [ -d "$B/src/main/assets" ] && echo -A "$B/src/main/assets" ) \
  -J "$T/generated-sources/r" --extra-packages "$EXTRA" \
  -F "$A/resources.ap_" > "$A/aapt.log" 2>&1 || { cat "$A/aapt.log" >&2; exit 1; }
# keep two unslimmed library R files for build/check-pins.py
mkdir -p "$A/r-full"
for lib in androidx/appcompat com/google/android/material androidx/core; do
  [ -f "$T/generated-sources/r/$lib/R.java" ] && cp "$T/generated-sources/r/$lib/R.java" "$A/r-full/$(echo $lib | tr / .).R.java"
done
cp "$T/generated-sources/r/$(echo "$APP_PACKAGE" | tr . /)/R.java" "$A/r-full/app.R.java"
python3 "$B/build/slim-r.py" "$T/generated-sources/r" "$APP_PACKAGE"

# --- 3. Robolectric -----------------------------------------------------------------------
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
[ -f "$A/holders.tsv" ] && cp "$A/holders.tsv" "$T/test-classes/holders.tsv"
echo "android-prep: $(ls "$A/aar" | wc -l) AARs, R for $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages + $APP_PACKAGE"
echo "$KEY" > "$A/stamp"
