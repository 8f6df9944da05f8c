#!/bin/sh
# Unpacks each AAR that Maven copied to target/aar-files, puts its classes on the class path
# (target/classes), and makes R.java for the app and every library, and the resource table
# that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
out=target/generated-sources/r
mkdir -p $out target/classes
# the project's own packages whose R the code imports (com.galsavik.ralnoro holds its own R$* classes)
libs=""; pkgs=":com.selbevo:com.galsavik.gamificationengine:com.galsavik.ds.compose:com.galsavik.ds.core_icon:com.galsavik.push:com.tellabex:com.melvaRel.GameCloud.webjs:com.melbero.cgxlib:com.galsavik.jioads"
for f in target/aar-files/*.aar; do
  d=target/aar/$(basename "$f" .aar)
  if [ ! -d "$d" ]; then
    mkdir -p "$d"
    unzip -q -o "$f" classes.jar 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
    # aapt reads no <id> or <macro> tag and no attribute twice in one styleable
    for v in "$d"/res/values*/values*.xml; do
      [ -f "$v" ] && awk '/<declare-styleable/{delete seen} /<attr name=/{if (seen[$0]++) next} {print}' "$v" |
        sed 's/<id name=/<item type="id" name=/g; /<macro /d; s/<attr format="[^"]*" name="android:/<attr name="android:/' > "$v.tmp" && mv "$v.tmp" "$v"
    done
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} + 2>/dev/null || true
    # android:lStar came after the framework that aapt links against
    find "$d/res" -name '*.xml' -exec sed -i '/<attr name="android:lStar"/d; s/ android:lStar="[^"]*"//' {} + 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' -d target/classes || true
    done
  fi
  [ -d "$d/res" ] && libs="$libs -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs="$pkgs:$p"
done
python3 tools/dedupe_attrs.py target/aar
# the app's assets (Lottie animations) go into the resource table Robolectric loads
assets=""; [ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $assets $libs \
  -I /usr/share/android-framework-res/framework-res.apk -J $out --extra-packages "${pkgs#:}" -F target/resources.ap_
python3 tools/lstar.py $out
