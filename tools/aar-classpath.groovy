// Puts Android AARs on the compile and test classpath.  Run by gmavenplus (phase initialize): after Maven resolved
// <dependencies>, before kotlinc, javac and surefire.  Report of what it added: target/aar-classpath.txt.
//  * AARs declared as <dependencyManagement> entries with <type>aar</type> are resolved here, with all their
//    transitive AARs and JARs, Gradle-style: Gradle-written poms name AAR deps without <type>aar</type> (Maven then
//    asks for a .jar that does not exist) and pin siblings with ranges like [1.7.0] (Maven's nearest-wins fails).
//    Here a node is keyed by group:artifact whatever its type, the highest version wins, the versions of the
//    declared AARs and of the jars Maven resolved are kept, <dependencyManagement> of the poms in the graph
//    (AndroidX's published Gradle constraints) raise versions, and each node is fetched as .aar or as .jar.
//  * an .aar Maven resolved itself (e.g. androidx.test:monitor under robolectric) is swapped for its classes.jar.
// classes.jar (+ libs/*.jar) go to target/aar-classes; the artifacts go into the project's resolved set, from
// which Maven derives the classpath of every later mojo.
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import org.eclipse.aether.DefaultRepositorySystemSession
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact as AArtifact
import org.eclipse.aether.collection.CollectRequest
import org.eclipse.aether.collection.DependencyGraphTransformationContext
import org.eclipse.aether.collection.DependencyGraphTransformer
import org.eclipse.aether.graph.Dependency as ADependency
import org.eclipse.aether.graph.DependencyNode
import org.eclipse.aether.graph.Exclusion
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.ArtifactResolutionException
import org.eclipse.aether.util.graph.transformer.*
import org.eclipse.aether.util.version.GenericVersionScheme

/** highest version wins (ties: the nearer); ranges are not enforced */
class HighestVersionSelector extends ConflictResolver.VersionSelector {
  void selectVersion(ConflictResolver.ConflictContext ctx) {
    def best = null
    for (item in ctx.items) {
      int c = best == null ? 1 : item.node.version <=> best.node.version
      if (c > 0 || (c == 0 && item.depth < best.depth)) best = item
    }
    ctx.winner = best
  }
}
/** conflict key = group:artifact: forget the declared type, remembering which were declared aar */
class TypeEraser implements DependencyGraphTransformer {
  Set<String> declaredAar
  DependencyNode transformGraph(DependencyNode root, DependencyGraphTransformationContext ctx) {
    def seen = Collections.newSetFromMap(new IdentityHashMap()), todo = [root]
    while (todo) {
      def n = todo.pop()
      if (!seen.add(n)) continue
      def a = n.artifact
      if (a != null && a.extension != 'jar') {
        if (a.extension == 'aar') declaredAar << "${a.groupId}:${a.artifactId}".toString()
        n.artifact = new AArtifact(a.groupId, a.artifactId, a.classifier, 'jar', a.version)
      }
      todo.addAll(n.children)
    }
    root
  }
}

def ga = { x -> "${x.groupId}:${x.artifactId}".toString() }
def outRoot = new File(project.build.directory, 'aar-classes')
def lines = []
def aarList = []                                             // the AARs, in graph order, for the resources step
// caldroid is built on the support library, which no registry serves; the app calls it with AndroidX types:
// its classes.jar names the AndroidX homes of those classes instead (what Android's Jetifier does)
def supportToAndroidx = [
  'android/support/v4/app/DialogFragment': 'androidx/fragment/app/DialogFragment',
  'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
  'android/support/v4/app/FragmentActivity': 'androidx/fragment/app/FragmentActivity',
  'android/support/v4/app/FragmentManager': 'androidx/fragment/app/FragmentManager',
  'android/support/v4/app/FragmentPagerAdapter': 'androidx/fragment/app/FragmentPagerAdapter',
  'android/support/v4/view/PagerAdapter': 'androidx/viewpager/widget/PagerAdapter',
  'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
  'android/support/v4/view/ViewPager$OnPageChangeListener': 'androidx/viewpager/widget/ViewPager$OnPageChangeListener',
  'android/support/annotation/Nullable': 'androidx/annotation/Nullable']
def jetify = ['com.roomorama:caldroid': { File jar ->
  def remapper = new org.objectweb.asm.commons.SimpleRemapper(supportToAndroidx)
  def out = new File(jar.path + '.tmp')
  new java.util.zip.ZipInputStream(new FileInputStream(jar)).withCloseable { zin ->
    new java.util.zip.ZipOutputStream(new FileOutputStream(out)).withCloseable { zout ->
      for (def e = zin.nextEntry; e != null; e = zin.nextEntry) {
        byte[] b = zin.readAllBytes()
        if (e.name.endsWith('.class')) {
          def cw = new org.objectweb.asm.ClassWriter(0)
          new org.objectweb.asm.ClassReader(b).accept(new org.objectweb.asm.commons.ClassRemapper(cw, remapper), 0)
          b = cw.toByteArray()
        }
        zout.putNextEntry(new java.util.zip.ZipEntry(e.name)); zout.write(b); zout.closeEntry()
      }
    }
  }
  Files.move(out.toPath(), jar.toPath(), StandardCopyOption.REPLACE_EXISTING)
}]
def extract = { File aar, String g, String a, String v ->   // -> [classes.jar, libs/*.jar...]
  def dir = new File(outRoot, "${g}/${a}-${v}"), files = []
  aarList << "${g}.${a}-${v}\t${aar}".toString()
  new ZipFile(aar).withCloseable { zip ->
    zip.entries().toList().findAll { !it.directory && (it.name == 'classes.jar' || it.name ==~ /libs\/.*\.jar/) }
       .sort { it.name != 'classes.jar' }.each { e ->
      def f = new File(dir, e.name)
      if (!f.isFile() || f.lastModified() < aar.lastModified()) {
        f.parentFile.mkdirs()
        zip.getInputStream(e).withCloseable { Files.copy(it, f.toPath(), StandardCopyOption.REPLACE_EXISTING) }
        if (jetify.containsKey("${g}:${a}".toString())) jetify["${g}:${a}".toString()](f)
      }
      files << f
    }
  }
  files
}
def handler = { String type -> def h = new DefaultArtifactHandler(type); h.extension = type; h.language = 'java'; h.addedToClasspath = true; h }
def aarHandler = handler('aar'), jarHandler = handler('jar')
def newArtifact = { String g, String a, String v, String scope, String type, String cl, File f ->
  def ma = new org.apache.maven.artifact.DefaultArtifact(g, a, v, scope, type, cl ?: null, type == 'aar' ? aarHandler : jarHandler)
  ma.file = f
  lines << "${scope}\t${g}:${a}:${v}\t${type}\t${f}"
  ma
}

// 1. what Maven resolved (gmavenplus:execute requires scope test, so this is everything)
def all = new LinkedHashSet()
project.artifacts.each { a ->
  if (a.type == 'aar' && a.file?.name?.endsWith('.aar')) {
    def files = extract(a.file, a.groupId, a.artifactId, a.version)
    if (files) {
      a.file = files[0]; a.artifactHandler = aarHandler
      lines << "${a.scope}\t${ga(a)}:${a.version}\taar (via maven)\t${a.file}"
      files.drop(1).each { all << newArtifact(a.groupId, a.artifactId + '--' + it.name - '.jar', a.version, a.scope, 'aar', null, it) }
    }
  }
  all << a
}

// 2. the declared AARs
def declared = (project.dependencyManagement?.dependencies ?: []).findAll { it.type == 'aar' }
if (declared) {
  def system = session.container.lookup(RepositorySystem)
  def repos = project.remoteProjectRepositories
  def rs = new DefaultRepositorySystemSession(session.repositorySession)
  rs.ignoreArtifactDescriptorRepositories = true           // only the project's repositories
  def declaredAar = new HashSet<String>()
  rs.dependencyGraphTransformer = new ChainedDependencyGraphTransformer(new TypeEraser(declaredAar: declaredAar),
      new ConflictResolver(new HighestVersionSelector(), new JavaScopeSelector(), new SimpleOptionalitySelector(), new JavaScopeDeriver()),
      new JavaDependencyContextRefiner())
  def vs = new GenericVersionScheme()
  def fixed = new LinkedHashMap<String, String>()           // kept versions: declared AARs, then what Maven resolved
  declared.each { fixed[ga(it)] = it.version }
  project.artifacts.each { fixed.putIfAbsent(ga(it), it.version) }
  def raised = [:]                                          // versions raised by constraints
  def nodes
  for (int pass = 1; ; pass++) {
    def req = new CollectRequest(); req.repositories = repos
    declared.each { d ->
      req.addDependency(new ADependency(new AArtifact(d.groupId, d.artifactId, d.classifier, 'aar', d.version), d.scope ?: 'compile',
          false, d.exclusions.collect { new Exclusion(it.groupId, it.artifactId, '*', '*') }))
    }
    (fixed + raised).each { k, v ->
      def (g, a) = k.split(':')
      ['jar', 'aar'].each { req.addManagedDependency(new ADependency(new AArtifact(g, a, it, v), null)) }
    }
    nodes = new LinkedHashMap<String, DependencyNode>()     // one node per group:artifact
    def todo = new ArrayDeque([system.collectDependencies(rs, req).root])
    while (todo) todo.poll().children.each { c -> if (nodes.putIfAbsent(ga(c.artifact), c) == null) todo << c }
    boolean changed = false
    nodes.values().each { n ->
      system.readArtifactDescriptor(rs, new ArtifactDescriptorRequest(n.artifact, repos, null)).managedDependencies.each { m ->
        def k = ga(m.artifact), cur = nodes[k], v = m.artifact.version
        if (cur == null || fixed.containsKey(k) || v ==~ /.*[\[\(].*/) return
        if (vs.parseVersion(v) > vs.parseVersion(cur.artifact.version) && (raised[k] == null || vs.parseVersion(v) > vs.parseVersion(raised[k]))) {
          raised[k] = v; changed = true
        }
      }
    }
    if (!changed || pass == 5) break
  }
  def scopeOf = nodes.collectEntries { k, n -> [k, n.dependency.scope] }
  // multiplatform roots (androidx.annotation:annotation 1.7...) list their -jvm/-android variant as runtime
  scopeOf.keySet().toList().each { k -> def m = k =~ /^(.*)-(jvm|android)$/; if (m && scopeOf[m[0][1]] == 'compile') scopeOf[k] = 'compile' }
  def already = project.artifacts.collect { ga(it) } as Set
  nodes.each { k, n ->
    if (already.contains(k)) return
    def a = n.artifact, resolved = null
    def exts = declaredAar.contains(k) ? ['aar', 'jar'] : ['jar', 'aar']
    for (ext in exts) {
      try {
        resolved = system.resolveArtifact(rs, new ArtifactRequest(new AArtifact(a.groupId, a.artifactId, a.classifier, ext, a.version), repos, null)).artifact
        break
      } catch (ArtifactResolutionException e) {
        if (ext != exts[-1]) continue
        // neither .aar nor .jar: fine for a pom-only module (kotlin-stdlib-common 2.x, BOMs), else an error
        def pom = system.resolveArtifact(rs, new ArtifactRequest(new AArtifact(a.groupId, a.artifactId, 'pom', a.version), repos, null)).artifact.file
        if (!(pom.text =~ /<packaging>\s*pom\s*<\/packaging>/)) throw e
      }
    }
    if (resolved?.extension == 'aar') {
      extract(resolved.file, a.groupId, a.artifactId, a.version).eachWithIndex { f, i ->
        all << newArtifact(a.groupId, i == 0 ? a.artifactId : a.artifactId + '--' + f.name - '.jar', a.version, scopeOf[k], 'aar', a.classifier, f)
      }
    } else if (resolved) {
      all << newArtifact(a.groupId, a.artifactId, a.version, scopeOf[k], 'jar', a.classifier, resolved.file)
    }
  }
}
// into the resolved set, not project.artifacts: Maven re-derives project.artifacts from it before every mojo
project.resolvedArtifacts = all
new File(project.build.directory, 'classpath.txt').text = all.collect { it.file }.findAll { it != null }.join(File.pathSeparator) + '\n'
new File(project.build.directory, 'aar-list.txt').text = aarList.join('\n') + '\n'
new File(project.build.directory, 'aar-classpath.txt').with { parentFile.mkdirs(); text = lines.join('\n') + '\n' }
log.info("aar-classpath: ${declared.size()} declared AAR(s) -> ${lines.size()} jar(s) added, see target/aar-classpath.txt")
