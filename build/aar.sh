#!/bin/sh
# Unpacks every AAR of the build into target/aar/<name>, puts its classes on the class path
# (target/classes) and makes R for the app, the base frame, the health tool and every AAR package.
set -e
cd "$(dirname "$0")/.."
mkdir -p target/aar target/classes target/generated-sources/r
for f in target/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  d=target/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d target/classes
    # Android 10's aapt refuses some attr declarations of newer AARs (constraintlayout): see dedupe_attrs.py.
    [ -f "$d/res/values/values.xml" ] && python3 build/dedupe_attrs.py "$d/res/values/values.xml"
  fi
done
RES=""; PKGS="com.demon.baseframe:com.pelrerel.haoyi.healthtool"
for d in target/aar/*; do
  case "$(basename "$d")" in com.android.support.*|android.arch.*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES="$RES -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    PKGS="$PKGS:$p"
  fi
done
STUBRES=""
for d in stubs/*; do
  if [ -d "$d/res" ]; then
    STUBRES="$STUBRES -S $d/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
  fi
done
ASSETS=""; [ -d src/main/assets ] && ASSETS="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $STUBRES $RES \
  $ASSETS -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r --extra-packages "$PKGS" -F target/resources.ap_
