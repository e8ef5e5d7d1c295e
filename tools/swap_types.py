#!/usr/bin/env python3
"""Swap two type ids of the app package (0x7f) in aapt v1's output, so attrs get the type id of the
original build.

Why: the hand-kept R.java files in src/main/java (androidx.coordinatorlayout's, ...) name their attrs
0x7f04EEEE, the original (aapt2) numbering: anim 0x01, ..., attr 0x04.  aapt v1 aborts "First type is not
attr!" unless attr is type 0x01, so pin_ids.py pins attrs as 0x7f01EEEE (same entry index) and aapt v1 puts
anim at 0x04.  This step then swaps types 0x01 <-> 0x04 everywhere, after which the table, the layouts and
every R class carry attr 0x7f04EEEE and anim 0x7f01EEEE, and the hand-kept styleable arrays name real attrs.

usage: swap_types.py OUT_DIR GEN_DIR TYPE_A TYPE_B NAME_A NAME_B
  OUT_DIR : aapt's output: resources.ap_ and R.txt (rewritten in place)
  GEN_DIR : R.java files written by aapt -J (rewritten in place)
  NAME_A/B: the type names expected at TYPE_A/B before the swap (checked, e.g. attr anim)
Rewrites in resources.ap_ (each zip entry keeps its compression; resources.arsc stays stored):
  resources.arsc: typeSpec/type chunk ids (chunks reordered by id), the package's type-strings pool (the two
  names follow their ids), Res_values that are references/attributes (also dynamic ones), map entries'
  parents and map names (style items' attrs);
  every binary XML: the resource map (attr ids of attribute names), attribute and CDATA typed values.
Fails if the swap would break the ascending attr order that style bags and XML elements must keep.
"""
import os, re, struct, sys, zipfile

out, gen = sys.argv[1], sys.argv[2]
ta, tb = int(sys.argv[3], 16), int(sys.argv[4], 16)
name_a, name_b = sys.argv[5], sys.argv[6]
PKG = 0x7f
REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # TYPE_REFERENCE, TYPE_ATTRIBUTE, TYPE_DYNAMIC_REFERENCE, _ATTRIBUTE
count = {"values": 0, "map names": 0, "xml ids": 0, "xml values": 0}


def sid(v):
    """the id with types ta/tb swapped (any other id unchanged)"""
    if v >> 24 == PKG and (v >> 16) & 0xff in (ta, tb):
        return (v & 0xff00ffff) | (((ta + tb) - ((v >> 16) & 0xff)) << 16)
    return v


def u32(b, o):
    return struct.unpack_from("<I", b, o)[0]


def fix_value(b, o, key):
    """Res_value at o: size u16, res0 u8, dataType u8, data u32"""
    if b[o + 3] in REF_TYPES:
        v = u32(b, o + 4)
        if sid(v) != v:
            struct.pack_into("<I", b, o + 4, sid(v)); count[key] += 1


def fix_id(b, o, key):
    v = u32(b, o)
    if sid(v) != v:
        struct.pack_into("<I", b, o, sid(v)); count[key] += 1


def pool_strings(b, o):
    """UTF-16 or UTF-8 string pool at o -> list of strings"""
    n, flags, start = u32(b, o + 8), u32(b, o + 16), u32(b, o + 20)
    res = []
    for i in range(n):
        p = o + start + u32(b, o + 28 + 4 * i)
        if flags & 0x100:  # UTF-8: char count, byte count (each 1 or 2 bytes)
            p += 2 if b[p] & 0x80 else 1
            ln = ((b[p] & 0x7f) << 8 | b[p + 1]) if b[p] & 0x80 else b[p]
            p += 2 if b[p] & 0x80 else 1
            res.append(bytes(b[p:p + ln]).decode("utf-8"))
        else:
            ln = struct.unpack_from("<H", b, p)[0]
            if ln & 0x8000:
                ln = (ln & 0x7fff) << 16 | struct.unpack_from("<H", b, p + 2)[0]; p += 2
            res.append(bytes(b[p + 2:p + 2 + 2 * ln]).decode("utf-16-le"))
    return res


def fix_arsc(data):
    b = bytearray(data)
    o = struct.unpack_from("<H", b, 2)[0]  # past ResTable_header (its headerSize)
    while o < len(b):
        typ, hsz, size = struct.unpack_from("<HHI", b, o)
        if typ == 0x0200 and u32(b, o + 8) == PKG:
            fix_package(b, o, hsz, size)
        o += size
    return bytes(b)


def fix_package(b, p, hsz, size):
    ts = p + u32(b, p + 268)  # typeStrings offset
    names = pool_strings(b, ts)
    if (names[ta - 1], names[tb - 1]) != (name_a, name_b):
        sys.exit("swap_types: expected %s at 0x%02x and %s at 0x%02x, table has %s / %s"
                 % (name_a, ta, name_b, tb, names[ta - 1], names[tb - 1]))
    oa, ob = ts + 28 + 4 * (ta - 1), ts + 28 + 4 * (tb - 1)
    va, vb = u32(b, oa), u32(b, ob)
    struct.pack_into("<I", b, oa, vb); struct.pack_into("<I", b, ob, va)
    struct.pack_into("<I", b, ts + 16, u32(b, ts + 16) & ~1)  # clear SORTED_FLAG
    # chunks after the header: pools first, then typeSpec/type groups (and others)
    o, end, chunks = p + hsz, p + size, []
    while o < end:
        typ, _, csz = struct.unpack_from("<HHI", b, o)
        if typ in (0x0201, 0x0202):
            b[o + 8] = sid(PKG << 24 | b[o + 8] << 16) >> 16 & 0xff
        if typ == 0x0201:
            fix_type_chunk(b, o)
        chunks.append((typ, o, csz))
        o += csz
    # reorder: each typeSpec with the type chunks after it, groups by (new) id; other chunks keep their place
    head = [c for c in chunks if c[0] not in (0x0201, 0x0202)]
    groups, cur = [], None
    for c in chunks:
        if c[0] == 0x0202:
            cur = [c]; groups.append(cur)
        elif c[0] == 0x0201:
            cur.append(c)
    groups.sort(key=lambda g: b[g[0][1] + 8])
    body = b"".join(bytes(b[o:o + s]) for _, o, s in head + [c for g in groups for c in g])
    b[p + hsz:end] = body


def fix_type_chunk(b, t):
    flags, n, start = b[t + 9], u32(b, t + 12), u32(b, t + 16)
    if flags & 0x03:  # FLAG_SPARSE / FLAG_OFFSET16: aapt v1 writes neither
        sys.exit("swap_types: sparse/offset16 type chunk not handled")
    hsz = struct.unpack_from("<H", b, t + 2)[0]
    for i in range(n):
        off = u32(b, t + hsz + 4 * i)
        if off == 0xffffffff:
            continue
        e = t + start + off
        esz, eflags = struct.unpack_from("<HH", b, e)
        if eflags & 0x0001:  # FLAG_COMPLEX: parent, count, ResTable_map[count]
            fix_id(b, e + 8, "values")
            cnt, m = u32(b, e + 12), e + esz
            before = [u32(b, m + 12 * k) for k in range(cnt)]
            for k in range(cnt):
                fix_id(b, m + 12 * k, "map names")
                fix_value(b, m + 12 * k + 4, "values")
            after = [u32(b, m + 12 * k) for k in range(cnt)]
            if before == sorted(before) and after != sorted(after):
                sys.exit("swap_types: map entry 0x%02x/%d loses its name order" % (b[t + 8], i))
        else:
            fix_value(b, e + esz, "values")


def fix_xml(data):
    b = bytearray(data)
    o = struct.unpack_from("<H", b, 2)[0]
    while o < len(b):
        typ, hsz, size = struct.unpack_from("<HHI", b, o)
        if typ == 0x0180:  # resource map: one id per string index
            ids = [u32(b, o + 8 + 4 * k) for k in range((size - 8) // 4)]
            for k in range(len(ids)):
                fix_id(b, o + 8 + 4 * k, "xml ids")
            new = [sid(v) for v in ids]
            if ids == sorted(ids) and new != sorted(new):
                sys.exit("swap_types: XML resource map loses its order")
        elif typ == 0x0102:  # start element: ns, name, attributeStart, attributeSize, attributeCount
            x = o + hsz
            ast, asz, acnt = struct.unpack_from("<HHH", b, x + 8)
            for k in range(acnt):
                fix_value(b, x + ast + asz * k + 12, "xml values")
        elif typ == 0x0104:  # CDATA: data, typedValue
            fix_value(b, o + hsz + 4, "xml values")
        o += size
    return bytes(b)


ap = os.path.join(out, "resources.ap_")
src = zipfile.ZipFile(ap)
tmp = ap + ".tmp"
with zipfile.ZipFile(tmp, "w") as dst:
    for info in src.infolist():
        data = src.read(info)
        if info.filename == "resources.arsc":
            data = fix_arsc(data)
        elif info.filename.endswith(".xml") and data[:4] == b"\x03\x00\x08\x00":
            data = fix_xml(data)
        dst.writestr(info, data, compress_type=info.compress_type)
src.close()
os.replace(tmp, ap)

ID = re.compile(r"0x7f(?:%02x|%02x)[0-9a-fA-F]{4}" % (ta, tb))
swap = lambda m: "0x%08x" % sid(int(m.group(0), 16))
for f in [os.path.join(out, "R.txt")] + [os.path.join(d, n) for d, _, fs in os.walk(gen) for n in fs if n == "R.java"]:
    t = open(f).read()
    open(f, "w").write(ID.sub(swap, t))
print("swap_types: 0x%02x <-> 0x%02x (%s, %s): %s" % (ta, tb, name_a, name_b, count))
