#!/bin/bash
# Run by mvn at generate-sources: unpacks the AARs that the dependency plugin copied to
# target/aars (main: the app's; all: the tests' too), puts their classes on the class path, makes
# R for the app and each library with Debian's aapt, and tells Robolectric where the packaged
# resources are.
set -e
t=$PWD/target
res=() packages=()
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
for aar in "$t"/aars/all/*.aar; do
	dir=$t/aar/$(basename "$aar" .aar)
	rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
	classes=$t/test-classes
	[ -e "$t/aars/main/$(basename "$aar")" ] && classes=$t/classes
	[ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
	[ "$classes" = "$t/classes" ] || continue
	[ -d "$dir/res" ] && res+=(-S "$dir/res")
	packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
	-I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
	-J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
EOT
