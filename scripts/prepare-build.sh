#!/usr/bin/env bash
# Runs in Maven's generate-sources phase, after the AARs are copied to target/aar/{main,all}:
#  1. unpacks each AAR: its classes.jar and libs/*.jar into target/classes (test-only AARs into
#     target/test-classes), its res/ into target/aar/res/<name>;
#  2. links the app's res/ and the AARs' res/ with Debian's aapt: R classes for the app, its
#     resource packages and every library, and target/resources.ap_ for Robolectric;
#  3. makes the Parcelize compiler plugin loadable by the plain compiler (scripts/unshade-plugin.py);
#  4. gathers what kotlinc and javac compile into target/src-included: src/main/java and stubs/,
#     less the files listed in build-excluded.txt, plus the R classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP_PACKAGE=com.prirovan.app
# Packages whose R class the sources import; aapt writes one R with the app's ids into each.
R_PACKAGES="app app.resources app.resources2 app.res app.design app.designsystem resources resource designsystem core sdk"
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

rm -rf "$T/aar/x" "$T/aar/res" "$T/src-included" "$T/generated-r"
mkdir -p "$T/aar/x" "$T/aar/res" "$T/src-included" "$T/generated-r" "$T/classes" "$T/test-classes"

extra=""
res_dirs=()
for aar in "$T"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  d="$T/aar/x/$name"
  unzip -qo "$aar" -d "$d"
  if [ -e "$T/aar/main/$name.aar" ]; then out="$T/classes"; else out="$T/test-classes"; fi
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -e "$jar" ] || continue
    # exit code 11: an exclude matched nothing
    unzip -qo "$jar" -d "$out" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    cp -r "$d/res" "$T/aar/res/$name"
    res_dirs+=(-S "$T/aar/res/$name")
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && extra="$extra:$pkg"
  fi
done
# aapt 1 reads the libraries' res written for aapt2 once five forms are rewritten: the <id name="…"/>
# short form, ids used before they are declared, formats given again for framework attributes, android:lStar
# (API 31, unknown to the API 29 framework; SDK 35 reads it from its own framework), percent
# dimens (as floats) and <macro> (each use takes its value).
python3 - "$T/aar/res" <<'PY'
import pathlib, re, sys
files = list(pathlib.Path(sys.argv[1]).glob('*/values*/*.xml'))
macros = {}
for f in files:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read_text()):
        macros[name] = value.strip()
# framework-res.apk is API 29: folders for later APIs go (the base folders serve those too).
import shutil
for d in pathlib.Path(sys.argv[1]).glob('*/*-v[0-9]*'):
    if int(re.search(r'-v(\d+)', d.name).group(1)) > 29:
        shutil.rmtree(d)
for f in pathlib.Path(sys.argv[1]).glob('*/*/*.xml'):
    s = t = f.read_text()
    s = s.replace('<id name=', '<item type="id" name=').replace('"@id/', '"@+id/')
    s = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', s)
    s = s.replace('<attr name="android:lStar"/>', '')
    s = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', s)
    s = re.sub(r'<dimen name="([^"]+)">([0-9.]+)%</dimen>',
               lambda m: f'<item name="{m.group(1)}" type="dimen" format="float">{float(m.group(2)) / 100}</item>', s)
    s = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
    if s != t:
        f.write_text(s)
PY

extra="$extra:$(echo $R_PACKAGES | tr ' ' ':')"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
  -I "$FRAMEWORK" --extra-packages "${extra#:}" \
  -J "$T/generated-r" -F "$T/resources.ap_"

python3 scripts/unshade-plugin.py "$T/kotlin-plugins/kotlin-parcelize-compiler-embeddable.jar" \
  "$T/kotlin-plugins/kotlin-parcelize-compiler.jar"

cp -r src/main/java/. "$T/src-included/"
[ -d stubs ] && cp -r stubs/. "$T/src-included/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' build-excluded.txt | { grep -v '^$' || true; } | sed "s|^|$T/src-included/|" | tr '\n' '\0' | xargs -0 -r rm -rf
cp -r "$T/generated-r/." "$T/src-included/"

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
