// Runs in generate-sources (gmavenplus). For every AAR in the resolved dependency set:
//  1. unpack it to target/aar/<groupId>-<artifactId>-<version>/
//  2. point the Maven artifact at its classes.jar and mark it "added to classpath",
//     so compile, testCompile and surefire see it like a plain jar dependency
//     (libs/*.jar inside an AAR are added as extra artifacts)
//  3. collect res/ dirs and the library package names
// then run Debian's aapt once to produce target/app.ap_ and R.java for the app
// package and every library package, and add the R sources to the compile roots.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.versioning.VersionRange
import org.apache.maven.artifact.handler.DefaultArtifactHandler
import java.util.zip.ZipFile

// <properties> of the gmavenplus execution are bound as script variables
def prop = { String name, String dflt -> binding.hasVariable(name) ? binding.getVariable(name)?.toString() : dflt }
File base = project.basedir
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aar')
File genDir = new File(target, 'generated-sources/r')
File apk = new File(target, prop('resourceApk', 'app.ap_'))
String aapt = prop('aapt', 'aapt')
String frameworkRes = prop('frameworkRes', '/usr/share/android-framework-res/framework-res.apk')

def jarHandler = new DefaultArtifactHandler('aar')
jarHandler.extension = 'jar'
jarHandler.language = 'java'
jarHandler.addedToClasspath = true

def unzip = { File zip, File dir ->
  dir.deleteDir(); dir.mkdirs()
  new ZipFile(zip).withCloseable { z ->
    z.entries().each { e ->
      File out = new File(dir, e.name)
      if (!out.canonicalPath.startsWith(dir.canonicalPath)) throw new IllegalStateException("bad entry ${e.name}")
      if (e.directory) { out.mkdirs() } else { out.parentFile.mkdirs(); out.withOutputStream { os -> os << z.getInputStream(e) } }
    }
  }
}

// aapt2 accepts <id name="x"/> in values files, aapt (v1) only <item type="id" name="x"/>
def normalizeRes = { File dir ->
  File res = new File(dir, 'res')
  if (!res.isDirectory()) return
  res.eachDirMatch(~/values.*/) { vd ->
    vd.eachFileMatch(~/.*\.xml/) { f ->
      String t = f.getText('UTF-8')
      String n = t.replaceAll(/<id(\s+name="[^"]+")\s*\/>/, '<item type="id"$1/>')
                  .replaceAll(/(?s)<id(\s+name="[^"]+")\s*>(.*?)<\/id>/, '<item type="id"$1>$2</item>')
                  // android:lStar (API 31) is unknown to the API-29 framework-res: keep the styleable
                  // index R.styleable.ColorStateListItem_android_lStar that core's code reads, as a local attr
                  .replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
      if (n != t) f.setText(n, 'UTF-8')
    }
  }
}

def resDirs = []
def packages = []
def extra = []
project.artifacts.findAll { it.type == 'aar' }.each { a ->
  File dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
  File stamp = new File(dir, '.unpacked')
  if (a.file.name.endsWith('.aar')) {
    if (!stamp.exists() || stamp.lastModified() < a.file.lastModified()) { unzip(a.file, dir); normalizeRes(dir); stamp.text = a.file.path }
  }
  File classes = new File(dir, 'classes.jar')
  if (!classes.exists()) {   // resource-only AAR: give Maven an empty jar
    new java.util.zip.ZipOutputStream(new FileOutputStream(classes)).close()
  }
  a.file = classes
  a.artifactHandler = jarHandler
  File libs = new File(dir, 'libs')
  libs.listFiles()?.findAll { it.name.endsWith('.jar') }?.sort()?.each { j ->
    def x = new DefaultArtifact(a.groupId, a.artifactId + '-libs-' + (j.name - '.jar'), VersionRange.createFromVersion(a.version), a.scope, 'jar', null, jarHandler)
    x.file = j; x.resolved = true; extra << x
  }
  if (a.scope != 'test') {
    File res = new File(dir, 'res')
    boolean hasRes = res.isDirectory() && res.listFiles().any { it.isDirectory() && it.list().length > 0 }
    File rtxt = new File(dir, 'R.txt')
    String pkg = (new File(dir, 'AndroidManifest.xml').text =~ /package\s*=\s*"([^"]+)"/)[0][1]
    if (hasRes) resDirs << res
    if (hasRes || (rtxt.exists() && rtxt.length() > 0)) packages << pkg
  }
}
if (extra) {
  // getArtifacts() is rebuilt from the resolved set before every mojo, so extend that set
  def all = new LinkedHashSet(project.artifacts); all.addAll(extra)
  project.resolvedArtifacts = all
}

// ---- aapt ----
File manifest = new File(base, 'src/main/AndroidManifest.xml')
File appRes = new File(base, 'src/main/res')
File assets = new File(base, 'src/main/assets')
genDir.deleteDir(); genDir.mkdirs()
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest.path, '-I', frameworkRes, '-J', genDir.path, '-F', apk.path]
if (prop('minSdk', null)) cmd += ['--min-sdk-version', prop('minSdk', null)]
if (prop('targetSdk', null)) cmd += ['--target-sdk-version', prop('targetSdk', null)]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
if (assets.isDirectory()) cmd += ['-A', assets.path]
def appPkg = (manifest.text =~ /package\s*=\s*"([^"]+)"/)[0][1]
def extraPkgs = packages.unique().findAll { it != appPkg }
if (extraPkgs) cmd += ['--extra-packages', extraPkgs.join(':')]
log.info("aapt: ${resDirs.size()} library res dirs, R for ${appPkg} + ${extraPkgs.size()} library packages")
log.info(cmd.join(' '))
def proc = cmd.execute(null, base)
def out = new StringBuilder(), err = new StringBuilder()
proc.waitForProcessOutput(out, err)
if (out) log.info(out.toString())
if (proc.exitValue() != 0) {
  throw new IllegalStateException("aapt failed (exit ${proc.exitValue()}):\n${err}\ncommand: ${cmd.join(' ')}")
}
if (err) log.warn(err.toString())
project.addCompileSourceRoot(genDir.path)
// the SDK stand-ins in stubs/ compile with the app, as the SDK jars would be on its class path
project.addCompileSourceRoot(new File(base, "stubs").path)
