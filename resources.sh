#!/bin/sh
# Run by Maven before compiling: puts the AARs' classes on the class path and has aapt make R
# and the resource APK that Robolectric reads.
set -e
t=target
rm -rf $t/r $t/aar-x && mkdir -p $t/r $t/aar-x $t/classes $t/test-classes
res="" pkgs=""
for a in $t/aar/*.aar; do
    d=$t/aar-x/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
    [ -d "$d/res" ] && res="$res -S $d/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    pkgs="$pkgs${pkgs:+:}$pkg"
done
for a in $t/test-aar/*.aar; do
    unzip -qo "$a" classes.jar -d $t/aar-x/test && unzip -qo $t/aar-x/test/classes.jar -d $t/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $t/r \
    --extra-packages "$pkgs" -F $t/app.ap_
