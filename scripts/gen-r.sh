#!/usr/bin/env bash
# Puts every AAR's classes.jar into the build's classes and makes the R classes with Debian's aapt.
# Usage: scripts/gen-r.sh <build directory>
set -euo pipefail
out=$1
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/aar-x"
res=(); pkgs=(ch.valneza.unity.disco.base com.google.android.material)
for aar in "$out"/aar/*.aar; do
    name=$(basename "$aar" .aar); dir="$out/aar-x/$name"
    rm -rf "$dir"; unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out/classes" -x 'META-INF/MANIFEST.MF'
    case "$name" in material-*|play-services-basement-*) continue;; esac
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
    # aapt 1 reads ids only as <item type="id" .../>
    [ -f "$dir/res/values/values.xml" ] && sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$dir/res/values/values.xml"
    res+=(-S "$dir/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$out/resources.ap_"
