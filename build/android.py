#!/usr/bin/env python3
"""The build's Android step, run by Maven (pom.xml, generate-sources) after the source copy:
1. unpacks the AARs that Maven copied to target/aars (and target/aars-test) into target/classes (target/test-classes);
2. compiles src/main/res with every AAR's res by Debian's aapt (v1) against framework-res.apk, on copies mended
   for aapt v1 (see ../shared/BUILD-NOTES.md), writing R for the app and each library package into the compiled
   source copy and a resource apk for Robolectric;
3. writes the view bindings of the app's layouts (build/viewbinding.py) and Robolectric's test_config.properties.
Usage: python3 build/android.py <project dir>"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else ".")
T = os.path.join(ROOT, "target")
SRC = os.path.join(T, "src-main")
APP_PACKAGE = "com.mylaps.eventapp.westminster"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def unpack_classes(aar, dest):
    """Puts an AAR's classes.jar and libs/*.jar into dest, as a jar on the classpath would be."""
    with zipfile.ZipFile(aar) as z:
        for name in z.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                jar = os.path.join(T, "tmp.jar")
                with open(jar, "wb") as f:
                    f.write(z.read(name))
                with zipfile.ZipFile(jar) as j:
                    for entry in j.infolist():
                        n = entry.filename
                        if entry.is_dir() or n in ("META-INF/MANIFEST.MF",) or re.match(r"META-INF/.*\.(SF|RSA|DSA)$", n):
                            continue
                        out = os.path.join(dest, n)
                        os.makedirs(os.path.dirname(out), exist_ok=True)
                        with open(out, "wb") as f:
                            f.write(j.read(n))
                os.remove(jar)


def unpack_aars():
    main = sorted(glob.glob(os.path.join(T, "aars", "*.aar")))
    names = {os.path.basename(a) for a in main}
    tests = sorted(glob.glob(os.path.join(T, "aars-test", "*.aar")))
    # a library taken out of the build must not stay behind in the class folders: start them afresh when the set changes
    listing, stamp = "\n".join(main + tests), os.path.join(T, "aars.list")
    if not os.path.exists(stamp) or open(stamp).read() != listing:
        shutil.rmtree(os.path.join(T, "classes"), ignore_errors=True)
        shutil.rmtree(os.path.join(T, "test-classes"), ignore_errors=True)
        os.makedirs(os.path.join(T, "classes"))
        open(stamp, "w").write(listing)
    libs = []
    for aar in main:
        dest = os.path.join(T, "aar", os.path.basename(aar)[:-4])
        stamp = os.path.join(dest, ".unpacked")
        if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(aar):
            shutil.rmtree(dest, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(dest)
            open(stamp, "w").close()
        if not os.path.exists(os.path.join(T, "classes", ".aar-" + os.path.basename(aar))):
            unpack_classes(aar, os.path.join(T, "classes"))
            open(os.path.join(T, "classes", ".aar-" + os.path.basename(aar)), "w").close()
        libs.append(dest)
    for aar in tests:
        if os.path.basename(aar) not in names:
            unpack_classes(aar, os.path.join(T, "test-classes"))
    return libs


def mend(text, kind):
    """Text fixes that aapt v1 needs (BUILD-NOTES.md, 'Resources with Debian's aapt')."""
    if kind == "values":
        text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'<id name="([^"]+)">[^<]*</id>', r'<item type="id" name="\1"/>', text)
        text = re.sub(r'(<attr[^>]*name="android:[^"]+")\s+format="[^"]*"', r"\1", text)
        text = re.sub(r'(<attr)\s+format="[^"]*"([^>]*name="android:[^"]+")', r"\1\2", text)
        text = re.sub(r'<attr name="android:lStar"\s*/>', "", text)
        text = re.sub(r'<dimen name="([^"]+)">(-?[0-9.]+%p?)</dimen>',
                      r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    else:
        text = text.replace('"@id/', '"@+id/').replace("@navigation/", "@xml/")
    return text


def copy_res(src, dest):
    for d in sorted(os.listdir(src)):
        if not os.path.isdir(os.path.join(src, d)) or re.search(r"-v3\d(\b|-|$)", d):
            continue
        out_dir = "xml" if d == "navigation" else d
        for f in sorted(os.listdir(os.path.join(src, d))):
            p = os.path.join(src, d, f)
            o = os.path.join(dest, out_dir, f)
            os.makedirs(os.path.dirname(o), exist_ok=True)
            if f.endswith(".xml"):
                kind = "values" if d.startswith("values") else "other"
                with open(p, encoding="utf-8") as fh:
                    text = fh.read()
                with open(o, "w", encoding="utf-8") as fh:
                    fh.write(mend(text, kind))
            else:
                shutil.copyfile(p, o)


def package_of(manifest):
    m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
    return m.group(1) if m else None


def run_aapt(res_dirs, manifest, packages, gen, apk):
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors", "-J", gen, "-M", manifest,
           "-I", FRAMEWORK]
    for r in res_dirs:
        cmd += ["-S", r]
    cmd += ["--custom-package", APP_PACKAGE, "-F", apk]
    if packages:
        cmd += ["--extra-packages", ":".join(packages)]
    return subprocess.run(cmd, capture_output=True, text=True)


UNKNOWN_ATTR = re.compile(r"^(/[^:]+):(\d+): error: No resource identifier found for attribute '([^']+)' in package 'android'")
UNKNOWN_ITEM = re.compile(r"^(/[^:]+):(\d+): error: Error: No resource found that matches the given name: attr 'android:([^']+)'")


def strip_unknown(err):
    """Strips from aapt's copies the framework attributes that API 35 has and framework-res 29 lacks."""
    fixed = False
    for line in err.splitlines():
        m = UNKNOWN_ATTR.match(line)
        if m and "/target/" in m.group(1):
            path, attr = m.group(1), m.group(3)
            text = open(path, encoding="utf-8").read()
            new = re.sub(r'\s+android:%s="[^"]*"' % re.escape(attr), "", text)
            fixed |= new != text
            open(path, "w", encoding="utf-8").write(new)
        m = UNKNOWN_ITEM.match(line)
        if m and "/target/" in m.group(1):
            path, attr = m.group(1), m.group(3)
            text = open(path, encoding="utf-8").read()
            new = re.sub(r'\s*<item name="android:%s"[^>]*>.*?</item>|\s*<item name="android:%s"[^>]*/>'
                         % (re.escape(attr), re.escape(attr)), "", text, flags=re.S)
            fixed |= new != text
            open(path, "w", encoding="utf-8").write(new)
    return fixed


def digest(paths):
    h = hashlib.sha1()
    for base in filter(os.path.exists, paths):
        for dirpath, _, files in sorted(os.walk(base)) if os.path.isdir(base) else [(os.path.dirname(base), [], [os.path.basename(base)])]:
            for f in sorted(files):
                p = os.path.join(dirpath, f)
                st = os.stat(p)
                h.update(("%s %d %d\n" % (p, st.st_size, int(st.st_mtime))).encode())
    h.update(open(__file__, "rb").read())
    return h.hexdigest()


def resources(libs):
    app_res = os.path.join(ROOT, "src", "main", "res")
    manifest = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
    work = os.path.join(T, "aapt")
    gen = os.path.join(work, "gen")
    apk = os.path.join(work, "resources.ap_")
    stamp = os.path.join(work, "inputs.sha1")
    key = digest([app_res, manifest] + libs)
    if not (os.path.exists(stamp) and open(stamp).read() == key and os.path.exists(apk)):
        shutil.rmtree(work, ignore_errors=True)
        os.makedirs(work)
        res_dirs = []
        if os.path.isdir(app_res):
            copy_res(app_res, os.path.join(work, "res", "app"))
            res_dirs.append(os.path.join(work, "res", "app"))
        packages = []
        for lib in libs:
            name = os.path.basename(lib)
            if os.path.isdir(os.path.join(lib, "res")):
                copy_res(os.path.join(lib, "res"), os.path.join(work, "res", name))
                res_dirs.append(os.path.join(work, "res", name))
            rtxt = os.path.join(lib, "R.txt")
            pkg = package_of(os.path.join(lib, "AndroidManifest.xml"))
            if pkg and pkg != APP_PACKAGE and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0 and pkg not in packages:
                packages.append(pkg)
        packages += ["nu.veldezo.event_core", "nu.veldezo.sportid"]  # the app's library modules, whose R the code imports
        aapt_manifest = os.path.join(work, "manifest", "AndroidManifest.xml")
        os.makedirs(os.path.dirname(aapt_manifest))
        shutil.copyfile(manifest, aapt_manifest)
        os.makedirs(gen)
        for _ in range(30):
            out = run_aapt(res_dirs, aapt_manifest, packages, gen, apk)
            if out.returncode == 0:
                break
            if not strip_unknown(out.stderr):
                sys.stderr.write(out.stdout + out.stderr)
                sys.exit("aapt failed")
        for r in glob.glob(os.path.join(gen, "**", "R.java"), recursive=True):
            text = open(r, encoding="utf-8").read()
            m = re.search(r"public static final int ColorStateListItem_lStar\s*=\s*(\d+);", text)
            if m and "ColorStateListItem_android_lStar" not in text:
                text = text.replace(m.group(0), m.group(0) + "\n        public static final int ColorStateListItem_android_lStar=%s;" % m.group(1))
            # aapt v1 has no navigation type: R.navigation is a copy of R.xml's entries
            x = re.search(r"public static final class xml \{(.*?)\n    \}", text, re.S)
            if x and "class navigation" not in text:
                text = text.replace(x.group(0), x.group(0) + "\n    public static final class navigation {" + x.group(1) + "\n    }")
            open(r, "w", encoding="utf-8").write(text)
        open(stamp, "w").write(key)
    for r in glob.glob(os.path.join(gen, "**", "*.java"), recursive=True):
        o = os.path.join(SRC, os.path.relpath(r, gen))
        os.makedirs(os.path.dirname(o), exist_ok=True)
        shutil.copyfile(r, o)
    return manifest, apk


def main():
    libs = unpack_aars()
    manifest, apk = resources(libs)
    app_res = os.path.join(ROOT, "src", "main", "res")
    if os.path.isdir(app_res):
        subprocess.run([sys.executable, os.path.join(ROOT, "build", "viewbinding.py"), app_res, SRC], check=True)
    cfg = os.path.join(T, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(cfg), exist_ok=True)
    with open(cfg, "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, APP_PACKAGE))


if __name__ == "__main__":
    main()
