#!/usr/bin/env bash
# Run by Maven before compiling: puts the classes of each AAR on the class path (the test-only
# ones on the test class path), links the app's and the AARs' resources with Debian's aapt into
# R classes and a resource apk, and tells Robolectric where that apk is.
set -euo pipefail
target=target
res=(-S src/main/res)
packages=()
unpack() { # $1: folder of AARs, $2: folder their classes go to
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$target/aar/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$2"
        [ "$2" = $target/classes ] || continue
        [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
        [ ! -s "$dir/R.txt" ] || packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    done
}
unpack $target/aars $target/classes
unpack $target/test-aars $target/test-classes
mkdir -p $target/generated-sources/r $target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --no-crunch -M src/main/AndroidManifest.xml "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $target/generated-sources/r --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -F $target/resources.apk
echo "android_resource_apk=$PWD/$target/resources.apk" \
    > $target/test-classes/com/android/tools/test_config.properties
