#!/usr/bin/env bash
# Android steps of the app that Maven has no plugin for, run from build/app in generate-sources:
#  1. compile the app's resources and assets and the resources of its AARs (unpacked by build/aar.sh in
#     build/android) with Debian's aapt into R.java (target/src, one R class per package that the
#     code imports) and target/resources.ap_;
#  2. build the native stand-ins of stubs/native into target/native;
#  3. write the Robolectric test config that points at the manifest, resources and assets.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# Packages whose R class the project's code imports; the manifest's package gets its own.
packages="jp.co.valmera.appkit:jp.co.valmera.appkit.ad:jp.co.valmera.appkit.camera:jp.co.valmera.appkit.handwriting"
packages="$packages:jp.co.valmera.appkit.tegaki:jp.co.valmera.dictionary:jp.co.valmera.dictionary.quick"
packages="$packages:jp.mivivia.dictionary:jp.mivivia.dictionary.quick"
res_dirs=()
for dir in build/android/target/aar/*/; do
  [ -d "$dir/res-aapt" ] || continue
  res_dirs+=(-S "$dir/res-aapt")
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done
mkdir -p $T/src $T/native
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I $FRAMEWORK -S src/main/res "${res_dirs[@]}" -A src/main/assets \
  -J $T/src --extra-packages "$packages" -F $T/resources.ap_
# The android:lStar attribute (API 31) is stripped for aapt v1 (build/aar.sh), so no resource here has it;
# androidx.core's colour-state-list inflater still asks for its index: give it the index of app:lStar.
find $T/src -name R.java -exec sed -i -E \
  's#^( *)public static final int ColorStateListItem_lStar = (.*)$#&\n\1public static final int ColorStateListItem_android_lStar = \2#' {} +

# Native stand-ins (stubs/native/<library>.c -> lib<library>.so), built for this machine.
JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
for c in stubs/native/*.c; do
  gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$T/native/lib$(basename "$c" .c).so" "$c"
done

mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<CONFIG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
CONFIG
