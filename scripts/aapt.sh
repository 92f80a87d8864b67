#!/usr/bin/env bash
# Compile app + AAR resources with aapt (v1, Debian package "aapt") into a resources apk,
# generate R.java for the app package and for every library package that has an R.txt,
# and write Robolectric's com/android/tools/test_config.properties.
#
# env: APP_PACKAGE     app package (manifest package)
#      FRAMEWORK_RES   apk/jar with the framework resources.arsc to link against (-I)
#      AAR_DIRS        space-separated list of dirs holding unpacked AARs (one sub-dir each)
#      OUT             the module's target dir
#      AAPT_EXTRA      optional extra aapt args (e.g. "-c en")
#      FW_DROP_ATTRS   android: attributes the -I framework lacks, dropped from the AAR res copies
#                      (default "lStar": API 31, not in Debian's API 29 framework-res.apk);
#                      scripts/fw-styleables.awk puts them back into the library R styleables
#      FW_DROP_REFS    regex; values resources whose text matches it are dropped from the copies
#                      (default "@android:color/system_": API 31/34 colours, e.g. material3 1.5.0
#                      values-v31/-v34 styles; their values/ defaults then apply). "" = off
#      APP_R           "generate" (default): aapt's R.java for APP_PACKAGE goes to the sources;
#                      "skip": the project keeps its own R.java (ids pinned by res/values/public.xml)
#      LIB_R           "trimmed" (default): one R per library package with only its R.txt symbols;
#                      "full": aapt --extra-packages (every symbol in every library R: slow javac);
#                      "none": no library R classes (only to show that they are needed)
set -euo pipefail
: "${APP_PACKAGE:?}" "${FRAMEWORK_RES:?}" "${AAR_DIRS:?}" "${OUT:?}"
BASE=$(cd "$(dirname "$0")/.." && pwd)
GEN_R="$OUT/generated-sources/r"
EXTRA_RES="$OUT/aapt-extra-res"
AAR_RES="$OUT/aapt-aar-res"
CFG_DIR="$OUT/generated-test-resources/robolectric/com/android/tools"
APK="$OUT/resources.ap_"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "framework resources not found: $FRAMEWORK_RES" >&2; exit 1; }

SCRATCH_R="$OUT/aapt-r"
SYMBOLS="$OUT/aapt-symbols"
APP_R=${APP_R:-generate}
LIB_R=${LIB_R:-trimmed}
FW_DROP_ATTRS=${FW_DROP_ATTRS-lStar}
FW_DROP_REFS=${FW_DROP_REFS-@android:color/system_}
rm -rf "$GEN_R" "$EXTRA_RES" "$AAR_RES" "$SCRATCH_R" "$SYMBOLS"
mkdir -p "$GEN_R" "$EXTRA_RES/values" "$CFG_DIR" "$SCRATCH_R" "$SYMBOLS"

res_args=(-S "$BASE/src/main/res")
pkgs=()
rtxt=()
for root in $AAR_DIRS; do
  [ -d "$root" ] || continue
  for d in $(find "$root" -mindepth 1 -maxdepth 1 -type d | sort); do
    [ -f "$d/AndroidManifest.xml" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # copy, then rewrite the aapt2-only syntax that aapt v1 rejects:
      #  <id name="x"/>                       -> <item type="id" name="x"/>
      #  <attr format="..." name="android:x"/> -> <attr name="android:x"/> (no redefinition
      #                                           of framework attrs inside declare-styleable)
      #  <dimen name="x">30%</dimen>           -> an item of format fraction
      dst="$AAR_RES/$(basename "$d")"
      mkdir -p "$dst"
      cp -r "$d/res/." "$dst/"
      find "$dst" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
      grep -rlq '<macro' "$dst" --include='*.xml' && python3 "$BASE/scripts/expand-macros.py" "$dst"
      # drop what the -I framework lacks (see FW_DROP_ATTRS / FW_DROP_REFS above)
      for a in $FW_DROP_ATTRS; do
        { grep -rlZ "android:$a\b" "$dst" --include='*.xml' || true; } | xargs -0 -r sed -i -E \
          -e "/<attr name=\"android:$a\"[[:space:]]*\/>/d" \
          -e "/<item name=\"android:$a\">[^<]*<\/item>/d" \
          -e "s#[[:space:]]android:$a=\"[^\"]*\"##g"
      done
      # API 31+ system colours (Material's dynamic palette) that the framework lacks: a grey
      find "$dst" -path '*-v3[0-9]*/*' -name '*.xml' -print0 |
        xargs -0 -r sed -i -E 's#@android:color/system_[a-z0-9_]+#\#ff808080#g'
      if [ -n "$FW_DROP_REFS" ]; then
        for f in $(find "$dst" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r grep -l -- "$FW_DROP_REFS" || true); do
          awk -v re="$FW_DROP_REFS" -f "$BASE/scripts/drop-refs.awk" "$f" > "$f.new" && mv "$f.new" "$f"
        done
      fi
      res_args+=(-S "$dst")
    fi
    if [ -s "$d/R.txt" ]; then
      pkgs+=("$pkg")
      rtxt+=("$d/R.txt")
      mkdir -p "$SYMBOLS/lib"
      cat "$d/R.txt" >> "$SYMBOLS/lib/$pkg.txt"   # packages may span several AARs
    fi
  done
done

# Some AARs (KMP-built ones, e.g. lifecycle-runtime-android) list ids in R.txt that no res
# file declares; declare every R.txt id so that each library R class gets all its fields.
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  if [ ${#rtxt[@]} -gt 0 ]; then
    cat "${rtxt[@]}" | awk '$1=="int" && $2=="id" {print $3}' | sort -u |
      sed 's/.*/  <item type="id" name="&"\/>/'
  fi
  echo '</resources>'
} > "$EXTRA_RES/values/aar_r_txt_ids.xml"
res_args+=(-S "$EXTRA_RES")

extra_pkgs=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$APP_PACKAGE" | sort -u | paste -sd: -)
extra_args=()
[ "$LIB_R" = full ] && extra_args=(--extra-packages "$extra_pkgs")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -A "$BASE/src/main/assets" \
  -J "$SCRATCH_R" \
  --output-text-symbols "$SYMBOLS" \
  "${extra_args[@]}" \
  -F "$APK" ${AAPT_EXTRA:-}

app_r_rel="${APP_PACKAGE//.//}/R.java"
for f in $(cd "$SCRATCH_R" && find . -name R.java); do
  if [ "$f" = "./$app_r_rel" ] && [ "$APP_R" = skip ]; then continue; fi
  mkdir -p "$GEN_R/$(dirname "$f")"
  cp "$SCRATCH_R/$f" "$GEN_R/$f"
done

if [ "$LIB_R" = trimmed ]; then
  # styleable attrs dropped by FW_DROP_ATTRS: back into the final table, real ids from the R.txt
  if [ -n "$FW_DROP_ATTRS" ] && [ ${#rtxt[@]} -gt 0 ]; then
    awk -f "$BASE/scripts/fw-styleables.awk" "$SYMBOLS/R.txt" "${rtxt[@]}" > "$SYMBOLS/R.fw.txt"
    mv "$SYMBOLS/R.fw.txt" "$SYMBOLS/R.txt"
  fi
  for pkg in $(printf '%s\n' "${pkgs[@]}" | grep -vx "$APP_PACKAGE" | sort -u); do
    mkdir -p "$GEN_R/${pkg//.//}"
    sort -u "$SYMBOLS/lib/$pkg.txt" > "$SYMBOLS/lib/$pkg.sorted"
    awk -v pkg="$pkg" -f "$BASE/scripts/gen-lib-r.awk" "$SYMBOLS/R.txt" "$SYMBOLS/lib/$pkg.sorted" \
      > "$GEN_R/${pkg//.//}/R.java"
  done
fi

cat > "$CFG_DIR/test_config.properties" <<EOF
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
EOF
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, $(echo "$extra_pkgs" | tr ':' '\n' | grep -c .) library R packages (LIB_R=$LIB_R, APP_R=$APP_R) -> $APK"
