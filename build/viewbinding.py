#!/usr/bin/env python3
"""Generate Android view-binding classes from layout XML files.

Mimics the Android Gradle plugin's view binding (viewBinding { enabled = true }).

Usage: python3 build/viewbinding.py <res dir> <output java source root>
Writes <out>/com/mylaps/eventapp/westminster/databinding/<Name>Binding.java; a binding that the sources under <out>
import from a module's namespace (nu.veldezo.event_core, nu.veldezo.sportid: the library modules whose layouts
they are) is written in that module's databinding package instead, as each module's view binding would
(standard library only).
"""

import os
import re
import sys
import xml.etree.ElementTree as ET

APP_PACKAGE = "com.mylaps.eventapp.westminster"
BINDING_PACKAGE = APP_PACKAGE + ".databinding"
MODULE_PACKAGES = [APP_PACKAGE, "nu.veldezo.event_core", "nu.veldezo.sportid"]
IMPORT_RE = re.compile(r"^import (%s)\.databinding\.(\w+)" % "|".join(re.escape(p) for p in MODULE_PACKAGES), re.M)
R_CLASS = APP_PACKAGE + ".R"

ANDROID_NS = "http://schemas.android.com/apk/res/android"
TOOLS_NS = "http://schemas.android.com/tools"
A_ID = "{%s}id" % ANDROID_NS
T_IGNORE = "{%s}viewBindingIgnore" % TOOLS_NS

VIEW = "android.view.View"
ANDROID_VIEW_PKG = {"View", "ViewGroup", "ViewStub", "TextureView", "SurfaceView"}
ANDROID_WEBKIT_PKG = {"WebView"}

JAVA_KEYWORDS = set("""abstract assert boolean break byte case catch char class const
continue default do double else enum extends final finally float for goto if
implements import instanceof int interface long native new package private
protected public return short static strictfp super switch synchronized this
throw throws transient try void volatile while true false null var record yield
sealed permits""".split())

# Names used by the generated code itself (bind() locals / private root field).
RESERVED_LOCALS = {"rootView", "id", "missingId"}

ID_RE = re.compile(r"^@\+?(?:(android):)?id/([A-Za-z0-9_.]+)$")
LAYOUT_RE = re.compile(r"^@layout/([A-Za-z0-9_.]+)$")


def warn(msg):
    sys.stderr.write("viewbinding: warning: %s\n" % msg)


def local(tag):
    """Strip an XML namespace from a tag name."""
    return tag.split("}", 1)[1] if tag.startswith("{") else tag


def class_name(layout_name):
    """fragment_events_list -> FragmentEventsListBinding, item_2_col -> Item2ColBinding."""
    parts = [p for p in re.split(r"[^A-Za-z0-9]+", layout_name) if p]
    return "".join(p[0].upper() + p[1:] for p in parts) + "Binding"


def field_name(res_id):
    """foo_bar -> fooBar, fooBar -> fooBar, FooBar -> fooBar."""
    parts = [p for p in re.split(r"[^A-Za-z0-9]+", res_id) if p]
    if not parts:
        return "_"
    name = parts[0][0].lower() + parts[0][1:]
    name += "".join(p[0].upper() + p[1:] for p in parts[1:])
    if name[0].isdigit():
        name = "_" + name
    if name in JAVA_KEYWORDS:
        warn("id '%s' is a Java keyword; field named '%s_'" % (res_id, name))
        name += "_"
    return name


def view_type(elem):
    """Java type (fully qualified) for a view element."""
    tag = local(elem.tag)
    if tag == "view":
        cls = elem.get("class")
        if not cls:
            return VIEW
        tag = cls.strip()
    if "." in tag:
        return tag.replace("$", ".")
    if tag in ANDROID_VIEW_PKG:
        return "android.view." + tag
    if tag in ANDROID_WEBKIT_PKG:
        return "android.webkit." + tag
    return "android.widget." + tag


def parse_id(value):
    """Returns (r_class, raw_id) or None."""
    if not value:
        return None
    m = ID_RE.match(value.strip())
    if not m:
        return None
    r_class = "android.R" if m.group(1) else R_CLASS
    return (r_class, m.group(2))


class Variant(object):
    """One layout file (one resource configuration)."""

    def __init__(self, path, folder, root):
        self.path = path
        self.folder = folder
        self.root_tag = local(root.tag)
        self.is_merge = self.root_tag == "merge"
        self.root_type = VIEW if self.is_merge or self.root_tag in ("fragment", "include") \
            else view_type(root)
        # ordered list of ids: key=(r_class, raw_id) -> info dict
        self.ids = []
        self.info = {}
        self._walk(root, is_root=True)

    def _walk(self, elem, is_root):
        tag = local(elem.tag)
        if tag == "fragment":
            return  # Gradle generates nothing for <fragment>
        rid = parse_id(elem.get(A_ID))
        if tag == "include":
            lm = LAYOUT_RE.match((elem.get("layout") or "").strip())
            if rid is not None:
                self._add(rid, {"kind": "include",
                                "layout": lm.group(1) if lm else None,
                                "is_root": is_root})
            return  # ids inside included layouts are not ours
        if rid is not None and not (is_root and self.is_merge):
            self._add(rid, {"kind": "view", "type": view_type(elem), "is_root": is_root})
        for child in list(elem):
            if isinstance(child.tag, str):
                self._walk(child, is_root=False)

    def _add(self, rid, info):
        if rid in self.info:
            return  # duplicate id: first occurrence wins
        self.ids.append(rid)
        self.info[rid] = info


def scan(res_dir):
    """Returns {layout_name: [Variant, ...]} (base folder first), and ignored names."""
    folders = []
    for d in sorted(os.listdir(res_dir)):
        if (d == "layout" or d.startswith("layout-")) and os.path.isdir(os.path.join(res_dir, d)):
            folders.append(d)
    folders.sort(key=lambda d: (d != "layout", d))
    layouts = {}
    ignored = set()
    for d in folders:
        full = os.path.join(res_dir, d)
        for fn in sorted(os.listdir(full)):
            if not fn.endswith(".xml"):
                continue
            name = fn[:-4]
            path = os.path.join(full, fn)
            try:
                root = ET.parse(path).getroot()
            except ET.ParseError as e:
                warn("cannot parse %s: %s" % (path, e))
                continue
            if (root.get(T_IGNORE) or "").strip().lower() == "true":
                ignored.add(name)
                continue
            if local(root.tag) == "layout":
                warn("%s is a data-binding layout (<layout> root); skipped" % path)
                ignored.add(name)
                continue
            layouts.setdefault(name, []).append(Variant(path, d, root))
    # A layout ignored in one variant but not another: Gradle ignores per file;
    # we keep a class if any variant is bindable.
    ignored -= set(layouts)
    return layouts, ignored


class Field(object):
    pass


def build_model(name, variants, layouts):
    """Merge variants into a class model."""
    root_types = set(v.root_type for v in variants)
    root_type = root_types.pop() if len(root_types) == 1 else VIEW
    merges = set(v.is_merge for v in variants)
    if len(merges) > 1:
        warn("layout '%s' is <merge> in some variants only; treated as non-merge" % name)
    is_merge = all(v.is_merge for v in variants)
    if is_merge:
        root_type = VIEW

    order = []
    seen = set()
    for v in variants:
        for rid in v.ids:
            if rid not in seen:
                seen.add(rid)
                order.append(rid)

    fields = []
    used_names = {}
    for rid in order:
        infos = [v.info[rid] for v in variants if rid in v.info]
        f = Field()
        f.r_class, f.raw_id = rid
        f.optional = len(infos) < len(variants)
        f.is_root = all(i["is_root"] for i in infos) and not f.optional
        f.any_root = any(i["is_root"] for i in infos)
        f.include = None          # included binding class name
        f.include_merge = False   # included layout root is <merge>
        types = set()
        inc = None
        for i in infos:
            if i["kind"] == "include":
                lay = i["layout"]
                if lay and lay in layouts:
                    inc_vars = layouts[lay]
                    t = class_name(lay)  # same package: the includer's binding package holds it too
                    types.add(("include", t, all(iv.is_merge for iv in inc_vars)))
                    inc = lay
                else:
                    types.add(("view", VIEW, False))
            else:
                types.add(("view", i["type"], False))
        if len(types) == 1:
            kind, t, m = types.pop()
            f.type = t
            if kind == "include":
                f.include = t
                f.include_merge = m
        else:
            f.type = VIEW
        fname = field_name(f.raw_id)
        if fname in used_names:
            warn("layout '%s': ids '%s' and '%s' map to the same field '%s'; keeping the first"
                 % (name, used_names[fname], f.raw_id, fname))
            continue
        used_names[fname] = f.raw_id
        f.name = fname
        fields.append(f)

    root_field = "rootView_" if "rootView" in used_names else "rootView"
    return {"name": name, "cls": class_name(name), "root_type": root_type,
            "is_merge": is_merge, "fields": fields, "root_field": root_field}


def local_name(f):
    return f.name + "_" if f.name in RESERVED_LOCALS else f.name


def module_packages(src_root):
    """binding class name -> the databinding packages that the sources import it from"""
    found = {}
    for d, _, files in os.walk(src_root):
        for fn in files:
            if fn.endswith((".kt", ".java")):
                text = open(os.path.join(d, fn), encoding="utf-8", errors="replace").read()
                for m in IMPORT_RE.finditer(text):
                    found.setdefault(m.group(2), set()).add(m.group(1) + ".databinding")
    return found


def render(model, package=BINDING_PACKAGE):
    cls = model["cls"]
    rt = model["root_type"]
    rf = model["root_field"]
    fields = model["fields"]
    layout_ref = "%s.layout.%s" % (R_CLASS, model["name"])
    out = []
    w = out.append
    w("// Generated by build/viewbinding.py (view binder compatible). Do not edit!")
    w("package %s;" % package)
    w("")
    w("import android.view.LayoutInflater;")
    w("import android.view.View;")
    w("import android.view.ViewGroup;")
    w("import androidx.annotation.NonNull;")
    w("import androidx.annotation.Nullable;")
    w("import androidx.viewbinding.ViewBinding;")
    w("import androidx.viewbinding.ViewBindings;")
    w("import java.lang.NullPointerException;")
    w("import java.lang.Override;")
    w("import java.lang.String;")
    w("")
    w("public final class %s implements ViewBinding {" % cls)
    w("  @NonNull")
    w("  private final %s %s;" % (rt, rf))
    w("")
    for f in fields:
        w("  @Nullable" if f.optional else "  @NonNull")
        w("  public final %s %s;" % (f.type, f.name))
        w("")
    params = ["@NonNull %s %s" % (rt, rf)] + \
        ["%s %s %s" % ("@Nullable" if f.optional else "@NonNull", f.type, f.name) for f in fields]
    w("  private %s(%s) {" % (cls, ", ".join(params)))
    w("    this.%s = %s;" % (rf, rf))
    for f in fields:
        w("    this.%s = %s;" % (f.name, f.name))
    w("  }")
    w("")
    w("  @Override")
    w("  @NonNull")
    w("  public %s getRoot() {" % rt)
    w("    return %s;" % rf)
    w("  }")
    w("")
    if model["is_merge"]:
        w("  @NonNull")
        w("  public static %s inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {" % cls)
        w("    if (parent == null) {")
        w("      throw new NullPointerException(\"parent\");")
        w("    }")
        w("    inflater.inflate(%s, parent);" % layout_ref)
        w("    return bind(parent);")
        w("  }")
    else:
        w("  @NonNull")
        w("  public static %s inflate(@NonNull LayoutInflater inflater) {" % cls)
        w("    return inflate(inflater, null, false);")
        w("  }")
        w("")
        w("  @NonNull")
        w("  public static %s inflate(@NonNull LayoutInflater inflater," % cls)
        w("      @Nullable ViewGroup parent, boolean attachToParent) {")
        w("    View root = inflater.inflate(%s, parent, false);" % layout_ref)
        w("    if (attachToParent) {")
        w("      parent.addView(root);")
        w("    }")
        w("    return bind(root);")
        w("  }")
    w("")
    root_expr = "rootView" if rt == VIEW else "(%s) rootView" % rt
    w("  @NonNull")
    w("  public static %s bind(@NonNull View rootView) {" % cls)
    if not fields:
        w("    if (rootView == null) {")
        w("      throw new NullPointerException(\"rootView\");")
        w("    }")
        w("    return new %s(%s);" % (cls, root_expr))
        w("  }")
        w("}")
        return "\n".join(out) + "\n"

    required_lookup = any(not f.is_root and not f.optional and not f.include_merge for f in fields)
    ind = "    "
    if required_lookup:
        w("    // The body of this method is generated in a way you would not otherwise write.")
        w("    // This is done to optimize the compiled bytecode for size and performance.")
        w("    int id;")
        w("    missingId: {")
        ind = "      "
    args = [root_expr]
    for f in fields:
        ln = local_name(f)
        idref = "%s.id.%s" % (f.r_class, f.raw_id)
        if f.is_root:
            if f.include:
                # include as root element (unusual): bind the root view itself
                w("%s%s %s = %s.bind(rootView);" % (ind, f.type, ln, f.type))
            else:
                w("%s%s %s = %s;" % (ind, f.type, ln,
                                     "rootView" if f.type == VIEW else "(%s) rootView" % f.type))
            w("")
            args.append(ln)
            continue
        if f.include_merge:
            if out[-1] != "" and not out[-1].endswith("{"):
                w("")
            if f.optional:
                w("%s%s %s;" % (ind, f.type, ln))
                w("%stry {" % ind)
                w("%s  %s = %s.bind(rootView);" % (ind, ln, f.type))
                w("%s} catch (NullPointerException e) {" % ind)
                w("%s  %s = null;" % (ind, ln))
                w("%s}" % ind)
            else:
                w("%s%s %s = %s.bind(rootView);" % (ind, f.type, ln, f.type))
            w("")
            args.append(ln)
            continue
        # Lookup. If the id is the root in some variants, findChildViewById would
        # miss it, so use rootView.findViewById (which includes the view itself).
        if f.any_root:
            lookup = "rootView.findViewById(%s)" % ("id" if not f.optional else idref)
        else:
            lookup = "ViewBindings.findChildViewById(rootView, %s)" % (
                "id" if not f.optional else idref)
        vtype = VIEW if f.include else f.type
        vname = ln
        if f.include:
            ln = "binding_" + f.name
        cast = "" if vtype == VIEW else "(%s) " % vtype
        if f.optional:
            w("%s%s %s = %s%s;" % (ind, vtype, vname, cast, lookup))
        else:
            w("%sid = %s;" % (ind, idref))
            w("%s%s %s = %s%s;" % (ind, vtype, vname, cast, lookup))
            w("%sif (%s == null) {" % (ind, vname))
            w("%s  break missingId;" % ind)
            w("%s}" % ind)
        if f.include:
            if f.optional:
                w("%s%s %s = %s != null ? %s.bind(%s) : null;"
                  % (ind, f.type, ln, vname, f.type, vname))
            else:
                w("%s%s %s = %s.bind(%s);" % (ind, f.type, ln, f.type, vname))
        w("")
        args.append(ln)
    if out[-1] == "":
        out.pop()
    w("%sreturn new %s(%s);" % (ind, cls, ", ".join(args)))
    if required_lookup:
        w("    }")
        w("    String missingId = rootView.getResources().getResourceName(id);")
        w("    throw new NullPointerException(\"Missing required view with ID: \".concat(missingId));")
    w("  }")
    w("}")
    return "\n".join(out) + "\n"


def main(argv):
    if len(argv) != 3:
        sys.stderr.write("usage: python3 %s <res dir> <output java source root>\n" % argv[0])
        return 2
    res_dir, out_root = argv[1], argv[2]
    if not os.path.isdir(res_dir):
        sys.stderr.write("viewbinding: not a directory: %s\n" % res_dir)
        return 2
    layouts, ignored = scan(res_dir)
    for pkg in MODULE_PACKAGES:
        out_dir = os.path.join(out_root, *(pkg + ".databinding").split("."))
        if os.path.isdir(out_dir):
            for fn in os.listdir(out_dir):
                p = os.path.join(out_dir, fn)
                if fn.endswith(".java") and os.path.isfile(p) and open(p, encoding="utf-8").readline().startswith("// Generated by build/viewbinding.py"):
                    os.remove(p)
    imported = module_packages(out_root)
    classes = {}
    models = {}
    for name in sorted(layouts):
        model = build_model(name, layouts[name], layouts)
        if model["cls"] in classes:
            warn("layouts '%s' and '%s' both map to class %s; skipping '%s'"
                 % (classes[model["cls"]], name, model["cls"], name))
            continue
        classes[model["cls"]] = name
        models[model["cls"]] = model
    packages = {c: set(imported.get(c, {BINDING_PACKAGE})) for c in models}
    changed = True
    while changed:  # an included layout's binding stands in each package of the layout that includes it
        changed = False
        for c, model in models.items():
            for f in model["fields"]:
                if f.include in packages and not packages[c] <= packages[f.include]:
                    packages[f.include] |= packages[c]
                    changed = True
    for c, model in models.items():
        for pkg in packages[c]:
            out_dir = os.path.join(out_root, *pkg.split("."))
            os.makedirs(out_dir, exist_ok=True)
            with open(os.path.join(out_dir, c + ".java"), "w", encoding="utf-8", newline="\n") as fh:
                fh.write(render(model, pkg))
    print("viewbinding: %d classes" % len(classes))
    return 0


if __name__ == "__main__":
    sys.exit(main(sys.argv))
