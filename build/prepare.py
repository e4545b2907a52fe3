#!/usr/bin/env python3
"""Prepares the Android build for Maven (run by exec-maven-plugin in generate-sources).

1. Unpacks each AAR that Maven copied to target/aars: its classes go to target/classes, its res/ to aapt.
2. Writes target/gen-res/values/public.xml from the first commit's R$ files, so that the
   generated R keeps their numbers (only for resources that some res/ folder defines).
3. Links src/main/AndroidManifest.xml, src/main/res and the AARs' res with Debian's aapt
   (-I framework-res.apk): R for every package the code imports, and the resource APK
   that Robolectric loads (target/resources.ap_), named in test_config.properties.
4. Links the sources of src/main/java that are in the build (all but build/out.txt)
   into target/app-src.
"""
import os, re, shutil, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(ROOT, "target")
SRC = os.path.join(ROOT, "src/main/java")
APP_PACKAGE = "com.valvato.app.ralravo"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# packages whose R the code imports, besides the app's own and the AARs'
R_PACKAGES = ["com.ralravo", "com.fz.dialog", "com.valvato.hqpay", "com.im.sdk", "com.zz.libcore", "com.fz.skulib",
              "com.fz.share", "com.fz.roundview", "com.fz.badgeview", "com.fz.countdowntimer",
              "com.fz.imageloader.glide", "com.fz.network", "com.fz.networklog", "com.fz.okhttp",
              "com.fz.premanager", "com.chad.library", "com.syronia.bubble", "com.dranetor.sdk",
              "com.huawei.hms.mlsdk", "com.bumptech.glide.integration.webp", "com.fz.xrecyclerview", "com.fz.viewpager2",
              "com.facebook"]

def unpack_aars():
    aars, classes = os.path.join(T, "aars"), os.path.join(T, "classes")
    res_dirs, packages = [], []
    os.makedirs(classes, exist_ok=True)
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        if not name.endswith(".aar"):
            continue
        out = os.path.join(T, "aar", name[:-4])
        if not os.path.isdir(out):
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            libs = os.path.join(out, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.isfile(jar):
                    with zipfile.ZipFile(jar) as z:
                        entries = [e for e in z.namelist() if e.endswith((".class", ".kotlin_module"))]
                        for entry in entries:
                            z.extract(entry, classes)
                    with open(os.path.join(T, "aar-classes.list"), "a") as w:
                        w.write("".join(e + "\n" for e in entries))
            if os.path.isdir(os.path.join(out, "res")):
                fix_values(os.path.join(out, "res"))
        res = os.path.join(out, "res")
        if not (os.path.isdir(res) and os.listdir(res)):
            continue
        res_dirs.append(res)
        manifest = os.path.join(out, "AndroidManifest.xml")
        if os.path.isfile(manifest):
            m = re.search(r'package="([\w.]+)"', open(manifest, encoding="utf-8").read())
            if m:
                packages.append(m.group(1))
    for name in os.listdir(os.path.join(T, "aar")):
        if name.startswith(JETIFY):
            with zipfile.ZipFile(os.path.join(T, "aar", name, "classes.jar")) as z:
                for entry in z.namelist():
                    if entry.endswith(".class"):
                        jetify(os.path.join(classes, entry))
    # Maven copies the AARs anew at each build: an AAR of a version no longer asked for is gone then
    shutil.rmtree(aars, ignore_errors=True)
    return res_dirs, packages


# AARs built against the old support library, as Jetifier rewrites them for an AndroidX app
JETIFY = ("refresh-layout-kernel-",)
SUPPORT_TO_ANDROIDX = [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
    ("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
    ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
    ("android/support/v4/view/NestedScrolling", "androidx/core/view/NestedScrolling"),
    ("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"),
    ("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
    ("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
    ("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
]


def jetify(path):
    """Rewrites the support library's class names in a class file's constant pool."""
    data = open(path, "rb").read()
    count = int.from_bytes(data[8:10], "big")
    out, i, index = bytearray(data[:10]), 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[i]
        if tag == 1:
            length = int.from_bytes(data[i + 1:i + 3], "big")
            text = data[i + 3:i + 3 + length]
            for old, new in SUPPORT_TO_ANDROIDX:
                text = text.replace(old.encode(), new.encode())
            out += bytes([1]) + len(text).to_bytes(2, "big") + text
            i += 3 + length
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
        index += 2 if tag in (5, 6) else 1
    out += data[i:]
    if out != data:
        open(path, "wb").write(bytes(out))


def fix_values(res):
    """Debian's aapt reads no <id name=".."/> in values: it takes <item type="id" name=".."/>;
    and it refuses a format on an android: attribute inside declare-styleable (constraintlayout 2)."""
    for d in os.listdir(res):
        if d.startswith("values"):
            for f in os.listdir(os.path.join(res, d)):
                p = os.path.join(res, d, f)
                text = open(p, encoding="utf-8").read()
                fixed = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
                fixed = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', fixed)
                if fixed != text:
                    open(p, "w", encoding="utf-8").write(fixed)


def defined_resources(res_dirs):
    """(type, name) of every resource a res folder defines."""
    found = set()
    for res in res_dirs:
        for d in os.listdir(res):
            rtype = d.split("-")[0]
            folder = os.path.join(res, d)
            for f in os.listdir(folder):
                if rtype == "values":
                    text = open(os.path.join(folder, f), encoding="utf-8").read()
                    for tag, name in re.findall(r"<(\w[\w-]*)[^>]*?\sname=\"([^\"]+)\"", text):
                        if tag == "item":
                            m = re.search(r"<item[^>]*type=\"(\w+)\"[^>]*name=\"%s\"" % re.escape(name), text) or \
                                re.search(r"<item[^>]*name=\"%s\"[^>]*type=\"(\w+)\"" % re.escape(name), text)
                            if m:
                                found.add((m.group(1), name))
                        elif tag in ("string", "dimen", "color", "style", "attr", "bool", "integer",
                                     "array", "string-array", "integer-array", "plurals", "declare-styleable"):
                            t = {"string-array": "array", "integer-array": "array",
                                 "declare-styleable": "styleable"}.get(tag, tag)
                            found.add((t, name))
                    for name in re.findall(r"<attr\s+name=\"([^\":]+)\"", text):
                        found.add(("attr", name))
                    for name in re.findall(r"android:id=\"@\+id/([\w.]+)\"", text):
                        found.add(("id", name))
                else:
                    found.add((rtype, f.split(".")[0]))
                    if f.endswith(".xml"):
                        text = open(os.path.join(folder, f), encoding="utf-8", errors="replace").read()
                        for name in re.findall(r"@\+id/([\w.]+)", text):
                            found.add(("id", name))
    return found


def write_public(defined):
    numbers, taken = {}, set()
    for dirpath, _, files in os.walk(SRC):
        for f in sorted(files):
            if not re.match(r"R(\$\w+)?(\.\d)?\.java$", f):
                continue
            text = open(os.path.join(dirpath, f), encoding="utf-8").read()
            current = f[2:].split(".")[0] if f.startswith("R$") else None
            for line in text.splitlines():
                m = re.match(r"\s*public static final class (\w+)", line)
                if m:
                    current = m.group(1)
                    continue
                m = re.match(r"\s*public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);", line)
                if m and current and current != "styleable":
                    value = int(m.group(2), 0)
                    key = (current, m.group(1))
                    if key in numbers or value in taken or key not in defined:
                        continue
                    numbers[key] = value
                    taken.add(value)
    out = os.path.join(T, "gen-res/values")
    os.makedirs(out, exist_ok=True)
    with open(os.path.join(out, "public.xml"), "w", encoding="utf-8") as w:
        w.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n")
        for (rtype, name), value in sorted(numbers.items(), key=lambda kv: kv[1]):
            w.write('  <public type="%s" name="%s" id="0x%08x"/>\n' % (rtype, name, value))
        w.write("</resources>\n")


def aapt(res_dirs, packages):
    gen = os.path.join(T, "generated-sources/r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    extra = sorted(set(R_PACKAGES + packages) - {APP_PACKAGE})
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-J", gen, "-F", os.path.join(T, "resources.ap_"), "--custom-package", APP_PACKAGE,
           "--extra-packages", ":".join(extra)]
    for res in [os.path.join(T, "gen-res"), os.path.join(ROOT, "src/main/res")] + res_dirs:
        if os.path.isdir(res):
            cmd += ["-S", res]
    assets = os.path.join(ROOT, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")


def test_config():
    folder = os.path.join(T, "test-classes/com/android/tools")
    os.makedirs(folder, exist_ok=True)
    assets = os.path.join(ROOT, "src/main/assets")
    with open(os.path.join(folder, "test_config.properties"), "w") as w:
        w.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src/main/AndroidManifest.xml"))
        w.write("android_resource_apk=%s\n" % os.path.join(T, "resources.ap_"))
        w.write("android_merged_assets=%s\n" % assets)
        w.write("android_custom_package=%s\n" % APP_PACKAGE)


def link_sources():
    out = set()
    listing = os.path.join(ROOT, os.environ.get("OUT_LIST", "build/out.txt"))
    for line in open(listing, encoding="utf-8"):
        line = line.split("#")[0].strip()
        if line:
            out.add(line)
    dest = os.path.join(T, "app-src")
    shutil.rmtree(dest, ignore_errors=True)
    for dirpath, _, files in os.walk(SRC):
        for f in files:
            if not f.endswith((".java", ".kt")):
                continue
            rel = os.path.relpath(os.path.join(dirpath, f), SRC)
            if rel in out:
                continue
            target = os.path.join(dest, rel)
            os.makedirs(os.path.dirname(target), exist_ok=True)
            os.symlink(os.path.join(SRC, rel), target)


def clean_classes():
    """Drops the app's classes of an earlier build, so that a file out of the build is not found
    through its stale class; the AARs' classes stay."""
    listing, classes = os.path.join(T, "aar-classes.list"), os.path.join(T, "classes")
    keep = set(open(listing).read().split()) if os.path.isfile(listing) else set()
    for dirpath, _, files in os.walk(classes):
        for f in files:
            path = os.path.join(dirpath, f)
            if os.path.relpath(path, classes) not in keep:
                os.remove(path)


def main():
    clean_classes()
    shutil.rmtree(os.path.join(T, "kotlin-classes"), ignore_errors=True)
    res_dirs, packages = unpack_aars()
    app_res = [os.path.join(ROOT, "src/main/res")]
    write_public(defined_resources([d for d in app_res if os.path.isdir(d)] + res_dirs))
    aapt(res_dirs, packages)
    test_config()
    link_sources()


if __name__ == "__main__":
    main()
