#!/usr/bin/env bash
# Android's resource step for the Maven build: unpacks the AAR dependencies, merges their classes
# into the class folders, runs Debian's aapt over the app's and the AARs' resources (R and the
# resource APK) and writes each AAR package's R, pointing at the app's R. Robolectric finds the
# manifest and the resource APK through test_config.properties.
set -eu
cd "$(dirname "$0")/.."
t=target
app=com.raldetor.rachana
manifest=$PWD/src/main/AndroidManifest.xml
framework=/usr/share/android-framework-res/framework-res.apk
gen=$t/generated-sources/r

stamp=$(cat $t/aars-main.txt $t/aars-test.txt | md5sum)
if [ "$(cat $t/aars.stamp 2>/dev/null)" != "$stamp" ]; then
    rm -rf $t/aars $t/classes $t/test-classes
    for kind in main test; do
        classes=$t/classes; [ $kind = test ] && classes=$t/test-classes
        mkdir -p "$classes"
        tr ':' '\n' < $t/aars-$kind.txt | while read -r aar; do
            [ -n "$aar" ] || continue
            dir=$t/aars/$kind/$(basename "$aar" .aar)
            mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
            done
            echo "$dir" >> $t/aars/$kind.list
        done
    done
    echo "$stamp" > $t/aars.stamp
fi

res=(-S src/main/res)
for dir in $(cat $t/aars/main.list 2>/dev/null); do
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" "${res[@]}" \
    -I $framework -J "$gen" -F $t/resources.ap_

# One R per AAR package, holding the symbols of that AAR's R.txt.
declare -A symbols
for dir in $(cat $t/aars/main.list 2>/dev/null); do
    [ -s "$dir/R.txt" ] || continue
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && [ "$pkg" != "$app" ] && symbols[$pkg]+="$dir/R.txt "
done
for pkg in "${!symbols[@]}"; do
    out=$gen/${pkg//.//}
    mkdir -p "$out"
    cat ${symbols[$pkg]} | awk '{print $2, $1, $3}' | sort -u -k1,1 -k3,3 | awk -v pkg="$pkg" -v app="$app" '
        BEGIN { print "package " pkg ";\npublic final class R {" }
        $1 != type { if (type != "") print "  }"; type = $1; print "  public static final class " type " {" }
        { print "    public static final " $2 " " $3 " = " app ".R." $1 "." $3 ";" }
        END { if (type != "") print "  }"; print "}" }' > "$out/R.java"
done

mkdir -p $t/test-classes/com/android/tools
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=$app
PROPS
