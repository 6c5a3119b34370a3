#!/usr/bin/env bash
# Android resource/AAR step for the plain-Maven build (called by exec-maven-plugin in
# generate-sources; can also be run by hand with the same environment variables).
#
# Inputs (environment):
#   BASEDIR        project dir (holds src/main/AndroidManifest.xml, src/main/res, src/main/assets)
#   OUT            ${project.build.directory}
#   PKG            application package (R class package, android_custom_package)
#   MIN_SDK, TARGET_SDK   injected into the merged manifest if it has no <uses-sdk>
#   AAPT           Debian's aapt (v1), FRAMEWORK_RES  Debian's API 29 framework-res.apk
#   $OUT/android/aars-runtime.txt, aars-test.txt   ':'-separated AAR paths in Maven
#                  resolution order (written by maven-dependency-plugin:build-classpath)
# Outputs:
#   $OUT/classes/...                  classes.jar (+ libs/*.jar) of compile/runtime AARs
#   $OUT/test-classes/...             classes.jar (+ libs/*.jar) of test-only AARs
#   $OUT/generated-sources/r/...      R.java for the app package, com.hhjz.adlib and every AAR package
#   $OUT/android/AndroidManifest.xml  "merged" manifest (app manifest + uses-sdk)
#   $OUT/android/resources.ap_        compiled resources + manifest + assets (aapt package -F)
#   $OUT/generated-test-resources/android/com/android/tools/test_config.properties
set -euo pipefail

: "${BASEDIR:?}" "${OUT:?}" "${PKG:?}" "${MIN_SDK:?}" "${TARGET_SDK:?}"
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

die() { echo "android-aar.sh: ERROR: $*" >&2; exit 1; }
warn() { echo "android-aar.sh: WARNING: $*" >&2; }

command -v "$AAPT" >/dev/null || die "'$AAPT' not found: apt-get install -y aapt android-framework-res"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES not found: apt-get install -y android-framework-res"

MAIN="$BASEDIR/src/main"
A="$OUT/android"
EXPLODED="$A/aars"
GEN_R="$OUT/generated-sources/r"
TEST_CFG_DIR="$OUT/generated-test-resources/android/com/android/tools"
# R.java is regenerated on every build, so kotlinc/javac recompile everything anyway: start from
# empty class dirs so classes of removed AARs (or deleted sources) never linger.
rm -rf "$OUT/classes" "$OUT/test-classes"
mkdir -p "$A" "$OUT/classes" "$OUT/test-classes" "$TEST_CFG_DIR"
rm -rf "$EXPLODED" "$GEN_R"
mkdir -p "$EXPLODED" "$GEN_R"

unzip_to() { # zip dest
  if [ -z "${AAR_UNZIP_WITH_JAR:-}" ] && command -v unzip >/dev/null; then
    unzip -q -o "$1" -d "$2"
  else
    (mkdir -p "$2" && cd "$2" && jar xf "$1")
  fi
}

read_list() { # file -> one path per line
  [ -f "$1" ] || die "$1 missing (maven-dependency-plugin:build-classpath did not run?)"
  tr ':' '\n' < "$1" | sed '/^[[:space:]]*$/d'
}

mapfile -t RUNTIME_AARS < <(read_list "$A/aars-runtime.txt")
mapfile -t ALL_AARS < <(read_list "$A/aars-test.txt")

is_runtime() { local x; for x in "${RUNTIME_AARS[@]}"; do [ "$x" = "$1" ] && return 0; done; return 1; }

manifest_package() { # AndroidManifest.xml -> package attribute of <manifest>
  tr '\n' ' ' < "$1" | sed -e 's/<!--[^>]*-->//g' | grep -o '<manifest[^>]*' | head -1 \
    | grep -o '[[:space:]]package="[^"]*"' | head -1 | sed 's/.*package="\([^"]*\)"/\1/'
}

RES_ARGS=()
LIB_RTXT=()   # "package=/path/to/R.txt" of every AAR that has resources
[ -d "$MAIN/res" ] && RES_ARGS+=(-S "$MAIN/res")

for aar in "${ALL_AARS[@]}"; do
  name=$(basename "$aar" .aar)
  dir="$EXPLODED/$name"
  unzip_to "$aar" "$dir"
  if is_runtime "$aar"; then dest="$OUT/classes"; else dest="$OUT/test-classes"; fi
  [ -f "$dir/classes.jar" ] && unzip_to "$dir/classes.jar" "$dest"
  if [ -d "$dir/libs" ]; then
    for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip_to "$j" "$dest"; done
  fi
  # A library manifest with components/permissions would need a real manifest merger.
  if grep -q -E '<(activity|activity-alias|provider|service|receiver|uses-permission)[[:space:]>]' "$dir/AndroidManifest.xml" 2>/dev/null; then
    warn "$name declares components/permissions in its manifest; they are NOT merged into the app manifest"
  fi
  if is_runtime "$aar"; then
    # AAR values were written for aapt2; rewrite the two aapt2-only forms aapt (v1) rejects:
    #  <id name="x"/>                          -> <item type="id" name="x"/>
    #  <attr format="f" name="android:x"/> in a declare-styleable (re-declaring a framework attr)
    #                                          -> <attr name="android:x"/>
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
        -e 's/<id name="\([^"]*\)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
        -e 's/<attr format="[^"]*" name="android:\([^"]*\)"/<attr name="android:\1"/g' \
        -e 's/<attr name="android:\([^"]*\)" format="[^"]*"/<attr name="android:\1"/g'
    fi
    pkg=$(manifest_package "$dir/AndroidManifest.xml")
    [ -n "$pkg" ] || die "no package in $dir/AndroidManifest.xml"
    # overlay order: app first, then AARs in Maven resolution order (first one wins)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
    if [ "$pkg" != "$PKG" ] && [ -f "$dir/R.txt" ]; then LIB_RTXT+=("$pkg=$dir/R.txt"); fi
  elif [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    warn "test-only AAR $name has resources; they are not merged"
  fi
done

# "Merged" manifest: the app manifest with ${applicationId} expanded and <uses-sdk> added.
MANIFEST="$A/AndroidManifest.xml"
sed -e "s/\${applicationId}/$PKG/g" "$MAIN/AndroidManifest.xml" > "$MANIFEST"
if ! grep -q '<uses-sdk' "$MANIFEST"; then
  # insert right after the end of the <manifest ...> start tag
  awk -v min="$MIN_SDK" -v tgt="$TARGET_SDK" '
    !done && /<manifest/ { inm=1 }
    { print }
    inm && !done && />/ { print "    <uses-sdk android:minSdkVersion=\"" min "\" android:targetSdkVersion=\"" tgt "\" />"; done=1; inm=0 }
  ' "$MANIFEST" > "$MANIFEST.tmp" && mv "$MANIFEST.tmp" "$MANIFEST"
fi

# aapt2 lets "@id/x" refer to an id that is only created later by "@+id/x" (or in another file);
# aapt (v1) does not. Declare every referenced @id/x in a generated, lowest-priority overlay.
IDS_RES="$A/generated-res"
rm -rf "$IDS_RES"; mkdir -p "$IDS_RES/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  for ((i = 1; i < ${#RES_ARGS[@]}; i += 2)); do
    grep -rhoE '@id/[A-Za-z0-9_.]+' --include='*.xml' "${RES_ARGS[$i]}" || true
  done | sort -u | sed 's#@id/\(.*\)#    <item type="id" name="\1"/>#'
  echo '</resources>'
} > "$IDS_RES/values/referenced_ids.xml"
RES_ARGS+=(-S "$IDS_RES")

ASSET_ARGS=()
[ -d "$MAIN/assets" ] && ASSET_ARGS+=(-A "$MAIN/assets")

APK="$A/resources.ap_"
rm -f "$APK"
# --extra-packages: the ad SDK stand-in (stubs/) has no AAR; its R gets the app's final ids.
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors --extra-packages com.hhjz.adlib \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN_R" -F "$APK" --output-text-symbols "$A"

# Library R classes. (aapt --extra-packages would also work, but it copies the WHOLE app R into
# every library package: 40 AARs gave 78 MB of R.java and +12 s of javac.) Like AGP, give each
# library package only the symbols listed in its own R.txt, with the final ids from the app's R.txt.
gen_lib_r() { # package R.txt -> R.java on stdout
  awk -v pkg="$1" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    {
      k = $2 " " $3
      if (!(k in val)) { missing++; next }
      if (!($2 in seen)) { seen[$2] = 1; types[++nt] = $2 }
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " val[k] ";\n"
    }
    END {
      printf "/* generated by build/android-aar.sh from the AAR R.txt */\npackage %s;\n\npublic final class R {\n", pkg
      for (i = 1; i <= nt; i++) printf "  public static final class %s {\n%s  }\n", types[i], body[types[i]]
      print "}"
      if (missing) printf "android-aar.sh: WARNING: %s: %d symbols of its R.txt are not in the merged resources (left out of its R; usually resources of an older version of one of its deps)\n", pkg, missing > "/dev/stderr"
    }' "$A/R.txt" "$2"
}
# One R per library package; AARs sharing a package get the union of their R.txt symbols.
mapfile -t LIB_PKGS < <(for e in "${LIB_RTXT[@]}"; do echo "${e%%=*}"; done | sort -u)
for pkg in "${LIB_PKGS[@]}"; do
  files=(); for e in "${LIB_RTXT[@]}"; do [ "${e%%=*}" = "$pkg" ] && files+=("${e#*=}"); done
  out="$GEN_R/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  cat "${files[@]}" | awk '!seen[$2 " " $3]++' > "$A/R-$pkg.txt"
  gen_lib_r "$pkg" "$A/R-$pkg.txt" > "$out"
done

cat > "$TEST_CFG_DIR/test_config.properties" <<EOF
# written by build/android-aar.sh (same keys as AGP's includeAndroidResources)
android_merged_manifest=$MANIFEST
android_merged_assets=$MAIN/assets
android_resource_apk=$APK
android_custom_package=$PKG
EOF
echo "android-aar.sh: ${#ALL_AARS[@]} AARs (${#RUNTIME_AARS[@]} runtime), R for $PKG + ${#LIB_PKGS[@]} library packages, $(basename "$APK") $(stat -c %s "$APK") bytes"
