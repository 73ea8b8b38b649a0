#!/usr/bin/env bash
# Android resources without Gradle: unpacks the AARs that target/aar-files holds (test-scope AARs
# from target/aars-test.txt go to test-classes), runs Debian's aapt over app + library res
# (R.java and the resources APK) and writes Robolectric's test_config.properties.
set -euo pipefail
T=$1 B=$PWD
AARS=$T/aars GEN=$T/generated-sources/r
rm -rf "$AARS" "$GEN"; mkdir -p "$AARS" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"
classes() { for j in "$1"/classes.jar "$1"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done; true; }
RES=(-S "$B/src/main/res") LIBS=() PKGS=()
for aar in "$T"/aar-files/*.aar; do
  d=$AARS/$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"; classes "$d" "$T/classes"
  [ -d "$d/res" ] || continue
  # aapt v1 reads neither <id name=".."/> nor a format on android: attrs
  find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*(/>|>[[:space:]]*</id>)#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
  RES+=(-S "$d/res"); LIBS+=("$d/res"); PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for aar in $(tr ':' ' ' < "$T/aars-test.txt"); do
  d=$AARS/test-$(basename "$aar" .aar); unzip -qo "$aar" -d "$d"; classes "$d" "$T/test-classes"
done
# aapt v1 wants each @id/x that library res reference declared
mkdir -p "$AARS/_ids/res/values"
{ echo '<resources>'; grep -rhoE '"@id/[A-Za-z0-9_.]+"' "${LIBS[@]}" | sed -E 's#"@id/(.*)"#<item type="id" name="\1"/>#' | sort -u; echo '</resources>'; } > "$AARS/_ids/res/values/ids.xml"
aapt package -f -m --auto-add-overlay --non-constant-id -M "$B/src/main/AndroidManifest.xml" "${RES[@]}" -S "$AARS/_ids/res" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$GEN" --custom-package com.prinolix.heartbeat.res \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)" -F "$T/resources.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.prinolix.heartbeat\n' \
  "$B/src/main/AndroidManifest.xml" "$T/resources.ap_" > "$T/test-classes/com/android/tools/test_config.properties"
