#!/usr/bin/env bash
# AAR 의 classes.jar 를 풀고 R, resources.ap_ 를 만든다
set -e
cd target/aar
mkdir -p ../classes ../r
S=() P=()
for a in *.aar; do
  d=${a%.aar}
  unzip -qo "$a" -d "$d"
  unzip -qo "$d/classes.jar" -d ../classes
  [ -d "$d/res" ] && S+=(-S "$d/res")
  P+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2))
done
aapt package -f -m --auto-add-overlay -M ../../src/main/AndroidManifest.xml -S ../../src/main/res "${S[@]}" \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J ../r -F ../resources.ap_
