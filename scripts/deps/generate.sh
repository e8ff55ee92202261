#!/usr/bin/env bash
# Rewrites pom.xml's flattened dependency lines from the direct dependencies in this folder:
# direct.txt (compile), test-direct.txt (test), pins.txt (versions held whatever the graph asks),
# skip.txt (left out), and JVM below (Kotlin-multiplatform roots whose jars hold no classes: their -jvm
# variant is used). Highest version wins; every line gets *:* exclusions. Run from anywhere.
set -euo pipefail
: "${REPO_URL:?set REPO_URL to the Maven repository the build uses}"
cd "$(dirname "$0")"
export JVM="dev.drewhamilton.poko:poko-annotations io.ktor:* co.touchlab:stately-concurrency co.touchlab:stately-concurrent-collections co.touchlab:stately-strict com.algolia:algoliasearch-client-kotlin io.insert-koin:koin-core io.insert-koin:koin-compose"
export SKIP="$(cat skip.txt)"
export PINS="$(cat pins.txt)
org.robolectric:nativeruntime-dist-compat:1.0.19"
main=$(mktemp); all=$(mktemp)
python3 flatten.py $(cat direct.txt) > "$main"
python3 flatten.py $(cat direct.txt test-direct.txt) > "$all"
python3 - "$main" "$all" ../../pom.xml <<'PY'
import sys
main, all_, pom = sys.argv[1:4]
compile_keys = {':'.join(l.split(':')[:2]) for l in open(main).read().split()}
def dep(scope, g, a, v, t):
    typ = '' if t == 'jar' else f'<type>{t}</type>'
    sc = '' if scope == 'compile' else f'<scope>{scope}</scope>'
    return (f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{typ}{sc}'
            '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>')
rows = [l.split(':') for l in open(all_).read().split()]
rows = [('compile' if f'{g}:{a}' in compile_keys else 'test', g, a, v, t) for g, a, v, t in rows]
deps = '\n'.join(dep(*r) for r in rows if r[0] == 'compile') + '\n' + '\n'.join(dep(*r) for r in rows if r[0] == 'test') + '\n'
s = open(pom).read()
start = s.index('scope>provided</scope></dependency>\n') + len('scope>provided</scope></dependency>\n')
end = s.index('  </dependencies>\n\n  <build>')
open(pom, 'w').write(s[:start] + deps + s[end:])
PY
rm -f "$main" "$all"
