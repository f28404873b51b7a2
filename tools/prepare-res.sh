#!/bin/bash
# Unpacks the AARs that Maven fetched (classes into target/classes, res for aapt)
# and makes R for the app, com.av.ol.common and every library package with Debian's aapt.
set -e
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r
for f in $T/aars/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$f" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $T/classes -x 'META-INF/*'; fi
  fi
done
RES=()
for d in $T/aar/*/; do [ -d "$d/res" ] && RES+=(-S "$d/res"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "com.av.ol.common:$(paste -sd: tools/aapt-extra-packages.txt)"
