#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aars, target/test-aars: their classes go to target/classes and
# target/test-aar-classes) and runs Debian's aapt:
# R classes for the app and each library with resources, and the resource APK Robolectric reads.
set -euo pipefail
target="$1"
mkdir -p "$target/classes" "$target/test-aar-classes" "$target/generated-sources/r"
res_args=() packages=()
unpack() { # aar, folder to unpack into, folder for its classes
  local dir="$2/${1%.aar}"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
  # 11: a jar with nothing outside META-INF
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$3" || [ $? = 11 ]; fi
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
}
cd "$target/aars"
for aar in $(find . -name '*.aar' | sort); do unpack "$aar" "$target/unpacked" "$target/classes"; done
cd "$target/test-aars"
for aar in $(find . -name '*.aar' | sort); do
  [ -f "$target/aars/$aar" ] || unpack "$aar" "$target/unpacked-test" "$target/test-aar-classes"
done
cd "$target/.."
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$target/generated-sources/r" -F "$target/resources.ap_"
