#!/usr/bin/env python3
"""Run by the build (generate-sources): unpacks the AARs Maven copied, links the app's resources with
the libraries' through Debian's aapt, writes R for the app and each library package, the resource APK
and Robolectric's com/android/tools/test_config.properties."""
import argparse, glob, os, re, shutil, subprocess, sys, zipfile

TEST_AARS = ("androidx.test.",)             # Robolectric's own AARs go to the test class path
NO_RES = ("com.android.support.",)          # the old support libraries: androidx holds the same resources
MAX_API = 29                                # Debian's framework-res


def unpack(aars, classes, test_classes, work):
    """classes.jar and libs/*.jar of every AAR into the class folders (kept while the AARs stay the same)."""
    stamp = os.path.join(work, "unpacked.stamp")
    names = "\n".join(sorted(os.path.basename(a) for a in aars))
    if os.path.exists(stamp) and open(stamp).read() == names and os.path.isdir(classes):
        return
    for aar in aars:
        dest = test_classes if os.path.basename(aar).startswith(TEST_AARS) else classes
        with zipfile.ZipFile(aar) as z:
            for jar in [n for n in z.namelist() if n == "classes.jar" or re.match(r"libs/[^/]+\.jar$", n)]:
                path = os.path.join(work, "jar.tmp")
                with open(path, "wb") as f:
                    f.write(z.read(jar))
                with zipfile.ZipFile(path) as j:
                    for n in j.namelist():
                        if n.endswith("/") or (n.startswith("META-INF/") and not n.endswith(".kotlin_module")):
                            continue
                        j.extract(n, dest)
                os.remove(path)
    open(stamp, "w").write(names)


def qualifier_api(folder):
    m = re.search(r"-v(\d+)(?:-|$)", folder)
    return int(m.group(1)) if m else 0


def use_macros(text, macros):
    # <macro name="m">value</macro> (aapt2 only): the value goes where @macro/m is used
    for _ in range(3):
        text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), text)
    return text


def rewrite_values(text):
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', "", text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    # percentage dimens: aapt1 wants a fraction item
    text = re.sub(r'<dimen name="([^"]+)">([0-9.]+)%</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2%</item>', text)
    # android:lStar is API 31: a library attribute of its own keeps ColorStateListItem_android_lStar
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    # an attribute declared with a format more than once (ConstraintLayout), or a framework one with a format
    seen = set()

    def once(m):
        name = re.search(r'name="([^"]+)"', m.group(0)).group(1)
        if name.startswith("android:") or name in seen:
            return re.sub(r'\s*format="[^"]*"', "", m.group(0))
        seen.add(name)
        return m.group(0)
    text = re.sub(r'<attr\b[^>]*\bformat="[^"]*"[^>]*>', once, text)
    return text


def rewrite_xml(text):
    text = text.replace("android:lStar", "app:android_lStar")
    if "app:android_lStar" in text and "xmlns:app=" not in text:
        text = re.sub(r"(<\w[\w.]*)", r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"', text, count=1)
    return re.sub(r'"@id/', '"@+id/', text)


def copy_res(aar, dest):
    with zipfile.ZipFile(aar) as z:
        names = [n for n in z.namelist() if n.startswith("res/") and not n.endswith("/")]
        if not names:
            return False
        macros = {}
        for n in names:
            if n.startswith("res/values") and n.endswith(".xml"):
                macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', z.read(n).decode("utf-8")))
        for n in names:
            folder = n.split("/")[1]
            if qualifier_api(folder) > MAX_API:
                continue
            data = z.read(n)
            out = os.path.join(dest, n[4:])
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if n.endswith(".xml"):
                text = use_macros(data.decode("utf-8"), macros)
                text = rewrite_values(text) if folder.startswith("values") else rewrite_xml(text)
                data = text.encode("utf-8")
            with open(out, "wb") as f:
                f.write(data)
    return True


def read_symbols(path):
    """R.txt -> {(type, name): (javatype, value)}"""
    out = {}
    for line in open(path):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            out[(parts[1], parts[2])] = (parts[0], parts[3])
    return out


def write_r(gen, package, symbols, final):
    types = {}
    for (t, n), (jt, v) in symbols.items():
        types.setdefault(t, []).append((n, jt, v))
    mod = "public static final" if final else "public static"
    lines = [f"package {package};", "", "public final class R {"]
    for t in sorted(types):
        lines.append(f"  public static final class {t} {{")
        for n, jt, v in sorted(types[t]):
            lines.append(f"    {mod} {jt} {n} = {'new int[]' + v if jt == 'int[]' else v};")
        lines.append("  }")
    lines.append("}")
    path = os.path.join(gen, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("\n".join(lines) + "\n")


def main():
    p = argparse.ArgumentParser()
    for a in ("aars", "classes", "test-classes", "out", "manifest", "res", "framework", "aapt"):
        p.add_argument("--" + a, required=True)
    a = p.parse_args()
    os.makedirs(a.out, exist_ok=True)
    aars = sorted(glob.glob(os.path.join(a.aars, "*.aar")))
    unpack(aars, a.classes, a.test_classes, a.out)

    libres = os.path.join(a.out, "libres")
    shutil.rmtree(libres, ignore_errors=True)
    res_dirs, packages = [], {}
    for aar in aars:
        base = os.path.basename(aar)
        if base.startswith(TEST_AARS):
            continue
        with zipfile.ZipFile(aar) as z:
            pkg = re.search(r'package="([^"]+)"', z.read("AndroidManifest.xml").decode()).group(1)
            rtxt = z.read("R.txt").decode() if "R.txt" in z.namelist() else ""
        if rtxt.strip():
            packages[pkg] = rtxt
        if not base.startswith(NO_RES):
            dest = os.path.join(libres, base[:-4])
            if copy_res(aar, dest):
                res_dirs.append(dest)
    # aapt takes the first of two same resources: the libraries that build on others before those others
    order = ["material", "navigation-ui", "appcompat", "appcompat-resources", "core"]

    def rank(d):
        art = re.sub(r"-\d[\w.\-]*$", "", os.path.basename(d)).split(".")[-1]
        return order.index(art) if art in order else order.index("appcompat-resources")
    res_dirs.sort(key=rank)

    gen = os.path.join(a.out, "gen")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(a.out, "resources.ap_")
    shutil.rmtree(os.path.join(a.out, "aapt-gen"), ignore_errors=True)
    os.makedirs(os.path.join(a.out, "aapt-gen"))
    cmd = [a.aapt, "package", "-f", "--auto-add-overlay", "--no-version-vectors", "-M", a.manifest,
           "-I", a.framework, "-F", apk, "-m", "-J", os.path.join(a.out, "aapt-gen"),
           "--output-text-symbols", a.out, "-S", a.res]
    for d in res_dirs:
        cmd += ["-S", d]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stdout + r.stderr)
        sys.exit("aapt failed")
    symbols = read_symbols(os.path.join(a.out, "R.txt"))
    app_pkg = re.search(r'package="([^"]+)"', open(a.manifest).read()).group(1)
    write_r(gen, app_pkg, symbols, True)
    for pkg, rtxt in packages.items():
        if pkg == app_pkg:
            continue
        wanted = {}
        for line in rtxt.splitlines():
            parts = line.split(" ", 3)
            if len(parts) == 4 and (parts[1], parts[2]) in symbols:
                wanted[(parts[1], parts[2])] = symbols[(parts[1], parts[2])]
        write_r(gen, pkg, wanted, False)

    cfg = os.path.join(a.test_classes, "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(cfg), exist_ok=True)
    with open(cfg, "w") as f:
        f.write(f"android_merged_manifest={os.path.abspath(a.manifest)}\n"
                f"android_resource_apk={os.path.abspath(apk)}\n"
                f"android_custom_package={app_pkg}\n")


if __name__ == "__main__":
    main()
