#!/usr/bin/env python3
"""Flattens a Maven dependency graph (AndroidX-friendly): prints group:artifact:version:type for the given
coordinates and all they need, highest version winning. Usage: REPO_URL=<Maven repository> flatten.py G:A:V..."""
import sys, os, re, urllib.request, concurrent.futures, xml.etree.ElementTree as ET
REPO = os.environ['REPO_URL'].rstrip('/')
CACHE = os.path.expanduser('~/.cache/pomcache'); os.makedirs(CACHE, exist_ok=True)
def fetch(path):
    f = os.path.join(CACHE, path.replace('/', '_'))
    if os.path.exists(f):
        d = open(f, 'rb').read(); return d if d != b'MISSING' else None
    try:
        d = urllib.request.urlopen(REPO + '/' + path, timeout=60).read()
    except Exception as e:
        d = None
    open(f, 'wb').write(d if d is not None else b'MISSING'); return d
def vkey(v):
    parts = re.split(r'[.\-]', v)
    out = []
    for p in parts:
        if p.isdigit(): out.append((2, int(p), ''))
        else:
            m = re.match(r'([a-z]+)(\d*)', p.lower())
            rank = {'alpha': 0, 'beta': 0.5, 'rc': 0.8}.get(m.group(1) if m else p, 0.3) if m else 0.3
            out.append((0 if rank < 2 else 1, rank, p))
    return out
def cmpv(a, b):
    return (vkey(a) > vkey(b)) - (vkey(a) < vkey(b))
POMS = {}
def pom(g, a, v):
    k = (g, a, v)
    if k in POMS: return POMS[k]
    d = fetch(f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.pom")
    if d is None: POMS[k] = None; return None
    d = re.sub(rb'xmlns="[^"]*"', b'', d, count=1)
    root = ET.fromstring(d)
    def t(e, n):
        x = e.find(n); return x.text.strip() if x is not None and x.text else None
    props = {}
    parent = root.find('parent'); pinfo = None
    dm = {}
    if parent is not None:
        pinfo = (t(parent, 'groupId'), t(parent, 'artifactId'), t(parent, 'version'))
        pp = pom(*pinfo)
        if pp: props.update(pp['props']); dm.update(pp['dm'])
    gid = t(root, 'groupId') or (pinfo[0] if pinfo else g)
    props.update({'project.groupId': gid, 'project.version': v, 'pom.version': v, 'project.artifactId': a, 'version': v, 'groupId': gid})
    pr = root.find('properties')
    if pr is not None:
        for c in pr: props[c.tag] = (c.text or '').strip()
    def sub(s):
        for _ in range(5):
            if not s or '${' not in s: break
            s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
        return s
    dme = root.find('dependencyManagement/dependencies')
    if dme is not None:
        for d_ in dme.findall('dependency'):
            dg, da, dv = sub(t(d_, 'groupId')), sub(t(d_, 'artifactId')), sub(t(d_, 'version'))
            if t(d_, 'scope') == 'import' and dv:
                bp = pom(dg, da, clean(dv))
                if bp:
                    for kk, vv in bp['dm'].items(): dm.setdefault(kk, vv)
            elif dv: dm[(dg, da)] = clean(dv)
    deps = []
    de = root.find('dependencies')
    if de is not None:
        for d_ in de.findall('dependency'):
            sc = t(d_, 'scope') or 'compile'
            if sc not in ('compile', 'runtime') or t(d_, 'optional') == 'true': continue
            dg, da = sub(t(d_, 'groupId')), sub(t(d_, 'artifactId'))
            dv = sub(t(d_, 'version')) or dm.get((dg, da))
            if not dv: sys.stderr.write(f"no version {dg}:{da} in {g}:{a}:{v}\n"); continue
            deps.append((dg, da, clean(dv)))
    pk = t(root, 'packaging') or 'jar'
    POMS[k] = {'props': props, 'dm': dm, 'deps': deps, 'packaging': pk}
    return POMS[k]
def clean(v):
    v = v.strip()
    m = re.match(r'^[\[(]([^,\])]*)(,([^\])]*))?[\])]$', v)
    if m: return (m.group(1) or m.group(3)).strip()
    return v
def main():
    skip = set(os.environ.get('SKIP', '').split())
    pins = [p.split(':') for p in os.environ.get('PINS', '').split()]
    def pinned(g, a):
        for pg, pa, pv in pins:
            if pg == g and pa in ('*', a): return pv
        return None
    want = [tuple(c.split(':')) for c in sys.argv[1:]]
    best = {}
    jvm = set(os.environ.get('JVM', '').split())
    def subst(g, a):
        return (g, a + '-jvm') if f"{g}:{a}" in jvm or f"{g}:*" in jvm and not a.endswith('-jvm') else (g, a)
    want = [subst(g, a) + (v,) for g, a, v in want]
    for g, a, v in want: best[(g, a)] = pinned(g, a) or v
    changed = True
    while changed:
        changed = False
        todo = list(best.items())
        with concurrent.futures.ThreadPoolExecutor(16) as ex:
            list(ex.map(lambda kv: fetch(f"{kv[0][0].replace('.', '/')}/{kv[0][1]}/{kv[1]}/{kv[0][1]}-{kv[1]}.pom"), todo))
        for (g, a), v in todo:
            p = pom(g, a, v)
            if p is None: sys.stderr.write(f"missing pom {g}:{a}:{v}\n"); continue
            for dg, da, dv in p['deps']:
                if f"{dg}:{da}" in skip: continue
                dg, da = subst(dg, da)
                pv = pinned(dg, da)
                if pv: dv = pv
                cur = best.get((dg, da))
                if cur is None or cmpv(dv, cur) > 0:
                    best[(dg, da)] = dv; changed = True
    # drop KMP roots
    out = []
    for (g, a), v in sorted(best.items()):
        p = pom(g, a, v)
        if p is None: continue
        if any(dg == g and da in (a + '-android', a + '-jvm') for dg, da, _ in p['deps']): continue
        pk = p['packaging']
        typ = 'aar' if pk == 'aar' else ('pom' if pk == 'pom' else 'jar')
        if typ == 'pom': continue
        out.append((g, a, v, typ))
    for g, a, v, typ in out: print(f"{g}:{a}:{v}:{typ}")
main()
